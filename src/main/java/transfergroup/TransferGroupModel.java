/*
 * Declares the two server calls behind ownership transfer: a paged, keyword-filtered member list
 * and the owner change itself, each reporting through its own callback type.
 */
package transfergroup;

import com.oblaria.httpclient.model.response.ChangeOwnerResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

/**
 * Data model for the group ownership transfer feature.
 */
public abstract class TransferGroupModel extends BaseModel {
    public abstract void loadGroupUserList(String page, String groupId, String keyword, BaseResponseCallback<GroupUserListResp> callback);
    public abstract void changeOwner(String groupId, int userId, Callback<ChangeOwnerResp> callback);
}
