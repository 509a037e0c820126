/*
 * Loads a user's info over HTTP and keeps the last result, so its id can be read back later. The
 * request is enqueued with this loader as its tag.
 */
package app.userdetail;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

public class NetUserInfoLoader extends UserInfoLoader {

    /**
     * Null until a load returns data, and set back to null when a successful response carries no
     * data.
     */
    public UserInfoResp userInfo;

    @Override
    public String getUserId() {
        // The id comes from the loaded record, not from the id that was requested.
        return userInfo != null ? String.valueOf(userInfo.id) : null;
    }

    @Override
    public void loadUserInfo(String userId, final Callback<UserInfoResp> callback) {
        TmdHttpClient.enqueueGetWithTag(this, new UserInfoReq(userId),
                new TypeResolvingParser<BaseResp<UserInfoResp>>() {

                    @Override
                    public void onFailure(ApiResponse<BaseResp<UserInfoResp>> response) {
                        super.onFailure(response);
                        // A request failure reports the error's message.
                        callback.onError(response.getError().getMessage());
                    }

                    @Override
                    public void onSuccess(ApiResponse<BaseResp<UserInfoResp>> response) {
                        userInfo = response.getBody().getData();
                        if (userInfo != null) {
                            callback.onSuccess(userInfo);
                        } else {
                            // A successful response without data is still reported as an error,
                            // using the server's message.
                            callback.onError(response.getBody().getMsg());
                        }
                    }
                });
    }
}
