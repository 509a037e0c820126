/*
 * Callback surface that a group screen implements so group logic can push changes into it. These
 * include group info, member lists and their changes, mute state, manager messages, and group
 * operation notifications, plus lifecycle and feedback calls such as finish, hideLoading,
 * showToast and showError.
 */
package app.friend.list;

import com.oblaria.androidutils.recyclerview.BaseRecyclerAdapter;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import wxfriend.MessageBase;

import java.util.List;

public interface GroupView {
    void showGroupInfo(GroupInfoResp groupInfoResp);

    void showMembers(List<MessageBase> users);

    void refresh();

    /**
     * Removes members by numeric id.
     */
    void deleteMembers(List<Long> uids);

    void setMuted(String uids, boolean isMuted);

    void removeMember(String uid);

    void onGroupRemoved(long uid);

    void updateMembers(List<MessageBase> messageBaseList);

    /**
     * Adds the given member ids to the group identified by id.
     */
    void addMembers(long id, String[] uids);

    void finish();

    void hideLoading();

    void showToast(String s);

    void showUser(MessageBase uid);

    void showItem(BaseRecyclerAdapter.OnFetchMoreListener m);

    void showManageMessage(GroupMgrMsgResp mgr);

    void showError(String error);

    void onGroupOperation(WxGroupOperNtf msg);

}
