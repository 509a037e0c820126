/*
 * Declares the data operations a chat screen's presenter needs: group info, group management
 * messages and chat messages. Each result is delivered through a Callback rather than returned.
 */
package app.groupchat2;

import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;

import app.mvp2.BaseModel;

public abstract class GroupModel extends BaseModel {
    public GroupModel(boolean eventsEnabled) {
        super(eventsEnabled);
    }

    public abstract void loadGroupInfo(String groupId, String chatLinkId, Callback<GroupInfoResp> callback);

    public abstract void loadGroupMgrMsg(String groupId, Callback<GroupMgrMsgResp> callback);

    public abstract void loadGroupChatMsg(String chatLinkId, String groupId, Callback<GroupMsgResult> callback);
}
