/*
 * Fetches a user's profile over HTTP with a UserInfoReq built from the id and reports the outcome
 * through the given callback. A response with data calls onSuccess. A response whose data is null
 * calls onError with the message from the response body.
 */
package profile;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.UserInfoReq;
import com.oblaria.httpclient.model.response.UserInfoResp;

import httpmodel.ApiResponse;

public class UserInfoApiSource extends UserInfoSource {

    @Override
    public void fetchUserInfo(String userId, Callback<UserInfoResp> cb) {
        TmdHttpClient.enqueueGetWithTag(this, new UserInfoReq(userId), new TypeResolvingParser<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(ApiResponse<BaseResp<UserInfoResp>> response) {
                UserInfoResp userInfo = response.getBody().getData();
                if(userInfo!= null) {
                    cb.onSuccess(userInfo);
                }else{
                    cb.onError(response.getBody().getMsg());
                }
            }
        });


    }
}
