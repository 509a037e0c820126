/*
 * Posts an AutoRegisterLoginReq and saves the returned token in HttpSettings before passing the
 * result to the caller's callback. The token and login state are read back from the same
 * HttpSettings store.
 */
package login;

import android.text.TextUtils;

import app.data.repo.CurrentUserRepository;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import httpmodel.ApiResponse;
import com.oblaria.httpclient.model.request.AutoRegisterLoginReq;
import com.oblaria.httpclient.model.response.AutoRegisterLoginResp;

public class DefaultAutoLoginUseCase extends AutoLoginUseCase {

    @Override
    public String getToken() {
        return HttpSettings.getToken();
    }

    @Override
    public boolean isLoggedIn() {
        // A stored non-empty token alone counts as logged in, even when the repository holds no
        // current user.
        return CurrentUserRepository.hasCurrentUser() || !TextUtils.isEmpty(HttpSettings.getToken());
    }

    @Override
    public void requestLogin(Callback<AutoRegisterLoginResp> callback) {
        BaseReq<AutoRegisterLoginResp> req = new AutoRegisterLoginReq();
        req.setTag(this);
        req.post(new BaseResponseCallback<AutoRegisterLoginResp>() {

            // The model's callbacks take onStart as the end of the request (see AccountApiImpl), so
            // it is passed on once the answer has been handled.
            @Override
            public void onComplete(ApiResponse<BaseResp<AutoRegisterLoginResp>> response) {
                super.onComplete(response);
                callback.onStart();
            }

            @Override
            public void onFailure(String errMsg) {
                // Only the message string reaches the caller. The token is left untouched.
                callback.onError(errMsg);
            }

            @Override
            public void onSuccess(AutoRegisterLoginResp response) {
                // Stored before the callback runs, so a caller that reads getToken inside
                // onSuccess sees the new token.
                HttpSettings.setToken(response.token);
                callback.onSuccess(response);
            }
        });
    }
}
