/*
 * Declares the one request group-apply presenters need: one page of a group's applications,
 * reported through a callback.
 */
package groupapply;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.GroupApplyListResp;

public abstract class GroupApplyModel extends BaseModel {

    /**
     * 群聊申请列表
     */
    public abstract void fetchApplies(String keyword, String groupId, int page, BaseResponseCallback<GroupApplyListResp> callback);
}
