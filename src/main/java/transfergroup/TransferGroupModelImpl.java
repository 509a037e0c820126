/*
 * Sends the member-list request through the request's own get call and the owner change through
 * the shared HTTP client, turning the change response into success or error on the caller's
 * callback.
 */
package transfergroup;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.ChangeOwnerReq;
import com.oblaria.httpclient.model.request.GroupUserListReq;
import com.oblaria.httpclient.model.response.ChangeOwnerResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;

public class TransferGroupModelImpl extends TransferGroupModel {
    @Override
    public void loadGroupUserList(String page, String groupId, String keyword, BaseResponseCallback<GroupUserListResp> callback) {
        // The request constructor takes the group id first, then page and keyword, unlike this
        // method's parameter order; the request is tagged with this model instance.
        new GroupUserListReq(groupId, page, keyword).setTag(this).get(callback);
    }

    @Override
    public void changeOwner(String groupId, int userId, Callback<ChangeOwnerResp> callback) {
        TmdHttpClient.enqueuePostWithTag(
            this,
            new ChangeOwnerReq(String.valueOf(userId), groupId),
            new TypeResolvingParser<BaseResp<ChangeOwnerResp>>() {
                @Override public void onSuccess(ApiResponse<BaseResp<ChangeOwnerResp>> apiResponse) {
                    BaseResp<ChangeOwnerResp> res = apiResponse.getBody();
                    ChangeOwnerResp resp = res.getData();
                    // A response that arrives but is not ok still ends in onError with the
                    // server's message, so callers handle one error path.
                    if (res.isOk()) { callback.onSuccess(resp); } else { callback.onError(res.getMsg()); }
                }
                @Override public void onFailure(ApiResponse<BaseResp<ChangeOwnerResp>> apiResponse) {
                    // The base parser's failure handling runs first, then the transport error's
                    // message is passed on.
                    super.onFailure(apiResponse);
                    callback.onError(apiResponse.getError().getMessage());
                }
            }
        );
    }
}
