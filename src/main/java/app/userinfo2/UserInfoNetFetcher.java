/*
 * Fetches user info with a tagged GET request and adapts the API response to the model callback. A
 * failed call reports the error's message. A successful call with no data reports the server's
 * message as an error instead.
 */
package app.userinfo2;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;

public class UserInfoNetFetcher extends UserInfoFetcher {
    /**
     * Holds the last data received, which is null when a response carried none.
     */
    public UserInfoResp userInfo;

    @Override
    public void fetchUserInfo(String userId, Callback<UserInfoResp> callback) {
        TmdHttpClient.enqueueGetWithTag(this, new UserInfoReq(userId), new TypeResolvingParser<BaseResp<UserInfoResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<UserInfoResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override public void onSuccess(ApiResponse<BaseResp<UserInfoResp>> response) {
                userInfo = response.getBody().getData();
                if (userInfo != null) {
                    callback.onSuccess(userInfo);
                } else {
                    callback.onError(response.getBody().getMsg());
                }
            }
        });
    }
}
