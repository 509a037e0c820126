/*
 * Loads a group's settings and changes them one flag at a time. refresh sends two requests without
 * waiting: the group info, which replaces the group field, and the first page of forbidden users,
 * which gives the view its count. Each setter compares flag(on) with the matching field of group
 * and sends a request only when they differ. change records the new value only after the server
 * accepts it. The setters do nothing until a group has loaded, so attach and refresh come first.
 */
package groupmgr;

import android.widget.CompoundButton;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.GroupForbiddenUserListReq;
import com.oblaria.httpclient.model.request.GroupInfoReq;
import com.oblaria.httpclient.model.request.GroupLeaveReq;
import com.oblaria.httpclient.model.request.ModifyGroupFlagReq;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.oblaria.httpclient.model.response.GroupInfoResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * Loads a group's settings and changes them one switch at a time. A switch set to the value the
 * group already has sends nothing, so showing the loaded settings changes nothing; a refused
 * change puts the switch back.
 */
public class GroupMgrPresenter extends BasePresenter<BaseModel, GroupMgrView> {

    /** The group as last loaded, kept up to date by the changes made here. */
    public GroupInfoResp.Group group;

    public GroupMgrPresenter(GroupMgrView view) {
        // No model is used; the requests are built and sent here directly.
        super(null, view);
    }

    public void attach() {
        getView().bindListeners();
    }

    public void refresh() {
        new GroupInfoReq("1", getView().getGroupId()).setTag(this).get(new BaseResponseCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp resp) {
                if (getView() != null && resp != null) {
                    // group is set before showGroupInfo runs. When showGroupInfo sets the
                    // switches, any setter they call finds equal values; for example, if apply is
                    // 1 and the switch is set on, flag(true) is 1 and no request goes out.
                    group = resp.group;
                    getView().showGroupInfo(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
        // The list request asks for page "1" with no keyword; only the count is shown.
        new GroupForbiddenUserListReq(getView().getGroupId(), "1", null).setTag(this).get(new BaseResponseCallback<ForbiddenUserListResp>() {
            @Override
            public void onSuccess(ForbiddenUserListResp resp) {
                if (getView() != null && resp != null) {
                    getView().showForbiddenUserCount(resp);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** Members' invitations need the owner's or a manager's approval. */
    public void setJoinApproval(boolean on, CompoundButton button) {
        // While group is null, before the first load succeeds, a switch change sends nothing and
        // the switch is not put back.
        if (group != null && group.apply != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "apply", String.valueOf(flag(on))), button, on, () -> group.apply = flag(on));
        }
    }

    /** Members may invite their friends. */
    public void setJoinMode(boolean on, CompoundButton button) {
        if (group != null && group.joinmode != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "joinmode", String.valueOf(flag(on))), button, on, () -> group.joinmode = flag(on));
        }
    }

    public void setFriendFlag(boolean on, CompoundButton button) {
        if (group != null && group.friendflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "friendflag", String.valueOf(flag(on))), button, on, () -> group.friendflag = flag(on));
        }
    }

    public void setAtFlag(boolean on, CompoundButton button) {
        if (group != null && group.atflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "atflag", String.valueOf(flag(on))), button, on, () -> group.atflag = flag(on));
        }
    }

    public void setMemberFlag(boolean on, CompoundButton button) {
        if (group != null && group.memberflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "memberflag", String.valueOf(flag(on))), button, on, () -> group.memberflag = flag(on));
        }
    }

    public void setRoleFlag(boolean on, CompoundButton button) {
        if (group != null && group.roleflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "roleflag", String.valueOf(flag(on))), button, on, () -> group.roleflag = flag(on));
        }
    }

    public void setLeaveNotice(boolean on, CompoundButton button) {
        if (group != null && group.leavenoticeflag != flag(on)) {
            // The leave notice uses GroupLeaveReq, which takes the flag first and the group id
            // second; every other setter uses ModifyGroupFlagReq with the field name.
            change(new GroupLeaveReq(String.valueOf(flag(on)), group.id), button, on, () -> group.leavenoticeflag = flag(on));
        }
    }

    public void setNickFlag(boolean on, CompoundButton button) {
        if (group != null && group.nickflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "nickflag", String.valueOf(flag(on))), button, on, () -> group.nickflag = flag(on));
        }
    }

    public void setScreenshotFlag(boolean on, CompoundButton button) {
        if (group != null && group.screenshotflag != flag(on)) {
            change(new ModifyGroupFlagReq(group.id, "screenshotflag", String.valueOf(flag(on))), button, on, () -> group.screenshotflag = flag(on));
        }
    }

    /** 1 on, 2 off. */
    public static int flag(boolean on) {
        // The value is sent as text: true becomes "1" and false becomes "2".
        return on ? 1 : 2;
    }

    /** Sends the change; done records it. A refusal is shown and the switch put back, which then matches the group and sends nothing. */
    public final void change(BaseReq<Object> req, final CompoundButton button, final boolean on, final Runnable done) {
        // Each change is a POST tagged with this presenter.
        req.setTag(this).post(new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The field changes only on success, so group holds the server's value while the
                // request is in flight.
                done.run();
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
                // For example, apply is 2 and the switch is turned on, but the server refuses.
                // setChecked(false) runs, and a listener that calls setJoinApproval(false) finds
                // flag(false) == 2 == apply. Nothing is sent, so the revert does not loop.
                button.setChecked(!on);
            }
        });
    }
}
