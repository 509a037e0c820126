/*
 * Implements the profile model over HTTP. loadCurrUser posts a UserCurrReq, and loadUserInfo sends
 * a GET for the given id. Both requests are tagged with this repository instance, and each
 * forwards its outcome to the caller's callback.
 */
package app.userinfo;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.http.TmdHttpClient;
import app.http2.SimpleResponseCallback;
import app.http2.TypeResolvingParser;
import app.mvp2.BaseModel;
import httpmodel.ApiResponse;

public class UserInfoRepoImpl extends UserInfoRepo {
    @Override
    public void loadCurrUser(BaseModel.Callback<UserCurrResp> callback) {
        new UserCurrReq().setTag(this).post(new SimpleResponseCallback<UserCurrResp>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(msg);
                callback.onStart();
            }

            @Override
            public void onSuccess(UserCurrResp resp) {
                callback.onSuccess(resp);
                callback.onStart();
            }
        });
    }

    @Override
    public void loadUserInfo(String userId, BaseModel.Callback<UserInfoResp> callback) {
        UserInfoReq userInfoReq = new UserInfoReq(userId);
        TmdHttpClient.enqueueGetWithTag(this, userInfoReq, new TypeResolvingParser<BaseResp<UserInfoResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<UserInfoResp>> response) {
                // The parser's own failure handling runs first, then only the error's message text
                // reaches the caller.
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<UserInfoResp>> response) {
                UserInfoResp userInfoResp = response.getBody().getData();
                // A successful response with no data is reported as an error carrying the body's
                // message. As a result, onSuccess is called only with a non-null UserInfoResp.
                if (userInfoResp != null) {
                    callback.onSuccess(userInfoResp);
                } else {
                    callback.onError(response.getBody().getMsg());
                }
            }
        });
    }
}
