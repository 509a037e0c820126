/*
 * Decides whether the current user may open another user's detail screen, and also acts as a
 * presenter that reports friendship to a view. The static path starts at openGroupMember, which
 * fetches group info and passes it to openDetailIfAllowed. That method opens the detail screen
 * directly when the group's friend flag or the member's group role is 1; otherwise it falls back
 * to checkFriendAndOpen, which asks the server and opens the screen only on a result of 1. The
 * instance method checkFriend goes through the model supplied in the constructor instead and hands
 * a boolean to the view.
 */
package app.friend.check;

import app.base.BaseActivityHost;
import app.mvp2.BaseModel;
import app.http2.SimpleResponseCallback;
import app.toast.ToastHelper;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.request.GroupInfoReq;
import com.oblaria.httpclient.model.request.IsFriendReq;
import com.oblaria.httpclient.model.response.GroupInfoResp;

public class ChatNavigator extends FriendCheckPresenter {
    public ChatNavigator(FriendCheckView view) {
        // Wires in the network-backed task as the model, so checkFriend always goes to the server.
        super(new NetFriendCheckTask(), view);
    }

    public static void openDetailIfAllowed(BaseActivityHost host, String uid, GroupInfoResp resp) {
        // Both the member record and the group record are needed to decide, so without either the
        // call does nothing at all.
        if (resp.groupuser == null || resp.group == null) {
            return;
        }
        boolean isGroupFriend = resp.group.friendflag == 1;
        int grouprole = resp.groupuser.grouprole;
        if(isGroupFriend || grouprole == 1) {
            if(grouprole == 1 || isGroupFriend) {
                UserDetailActivity.start(host, uid);
            } else {
                checkFriendAndOpen(uid, host);
            }
        } else {
            checkFriendAndOpen(uid, host);
        }
    }

    public static void openGroupMember(BaseActivityHost host, String gid, final String uid) {
        GroupInfoReq req = new GroupInfoReq("1", gid);
        // The host is set as the request tag, and the reply re-enters the decision logic with the
        // same uid.
        req.setTag(host).post(new SimpleResponseCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp resp) {
                openDetailIfAllowed(host, uid, resp);
            }
        });
    }

    public static void checkFriendAndOpen(final String uid, final BaseActivityHost host) {
        final IsFriendReq req = new IsFriendReq(uid);
        req.setTag(host).post(new SimpleResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer resp) {
                // Any result other than 1, such as 0, shows a toast telling the user that this
                // person is not yet a friend and the profile can't be viewed.
                if (resp == 1) {
                    UserDetailActivity.start(host, uid);
                } else {
                    ToastHelper.showShort("该用户还不是您的好友，无法查看资料");
                }
            }
        });
    }


    public void checkFriend(String fid) {
        // fid must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise, before any request is made.
        getModel().checkFriend(Integer.parseInt(fid), new BaseModel.Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The view may be detached by the time the reply arrives, and in that case the
                // result is dropped.
                if (getView() != null) {
                    getView().showFriendFlag(result == 1);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.showLong(msg);
            }
        });
    }
}
