/*
 * Implements the verification-code check as two chained requests: the check is posted, and only on
 * success is the current-user record fetched. The caller's callback hears a single outcome either
 * way.
 */
package app.auth;

import app.http2.SimpleResponseCallback;

import com.oblaria.httpclient.model.request.GoogleAuthCheckReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.LoginResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

/**
 * App 鉴权业务具体实现
 */
public class AuthPresenterImpl extends AuthPresenter {

    @Override
    public void checkGoogleAuth(String verifyId, String code, final Callback<UserCurrResp> callback) {

        // The LoginResp returned by the check is ignored; success only triggers the user fetch.
        new GoogleAuthCheckReq(verifyId, code).setTag(this)
                .post(new SimpleResponseCallback<LoginResp>() {

                    @Override
                    public void onFailure(String reason) {
                        callback.onError(reason);
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(LoginResp obj) {
                        loadUserCurr(callback);

                    }
                });
    }

    /**
     * Reports through callback exactly once: onSuccess or onError, then onFinish in both cases.
     * checkGoogleAuth relies on this to finish its own success path.
     */
    public final void loadUserCurr(final Callback<UserCurrResp> callback) {
        new UserCurrReq().setTag(this).get(new SimpleResponseCallback<UserCurrResp>() {

            @Override
            public void onFailure(String reason) {
                callback.onError(reason);
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserCurrResp obj) {
                callback.onSuccess(obj);
                callback.onFinish();
            }
        });
    }


}
