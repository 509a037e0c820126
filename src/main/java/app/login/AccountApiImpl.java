/*
 * Implements the account calls by posting request objects and relaying their results to the
 * caller's callbacks. Each path that ends a request calls onSuccess, onError or onGoogleVerify and
 * then onStart, which the presenter in this code uses as its signal that the request is over. A
 * successful password or SMS login goes through handleLoginResult, which either hands off to
 * Google verification or fetches the current user, so the caller's onSuccess receives the user
 * profile rather than the login response. SMS login may first poll for device authorization.
 */
package app.login;

import com.blankj.utilcode.util.ThreadUtils;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.http3.HttpSettings;
import com.blankj.utilcode.util.ToastUtils;
import com.oblaria.httpclient.model.request.AuthedLoginReq;
import com.oblaria.httpclient.model.request.LoginReq;
import com.oblaria.httpclient.model.request.RegisterConfigReq;
import com.oblaria.httpclient.model.request.SmsBeforeCheckReq;
import com.oblaria.httpclient.model.request.SmsSendReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.LoginResp;
import com.oblaria.httpclient.model.response.RegisterConfigResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class AccountApiImpl extends AccountApi {

    /**
     * Holds the polling task; the same task object is reposted for every retry, so this stays the
     * active poll until it gives up.
     */
    public Runnable pendingRetry;

    @Override
    public void checkSmsBeforeSend(String smsType, String phone, BaseResponseCallback<String> callback) {
        new SmsBeforeCheckReq(smsType, phone)
                .setTag(this)
                .post(callback);
    }

    @Override
    public void fetchRegisterConfig(Callback<RegisterConfigResp> callback) {
        new RegisterConfigReq()
                .post(new SimpleResponseCallback<RegisterConfigResp>() {
                    @Override
                    public void onSuccess(RegisterConfigResp resp) {
                        callback.onSuccess(resp);
                        // onStart comes after the result so a caller can close its loading state
                        // once everything is delivered.
                        callback.onStart();
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onError(msg);
                        callback.onStart();
                    }
                });
    }

    @Override
    public void loginByPassword(String account, String password, LoginCallback callback) {
        LoginReq.byPassword(password, account)
                .setTag(this)
                .post(new SimpleResponseCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp resp) {
                        // No onStart call here because both branches of handleLoginResult end by
                        // calling it.
                        handleLoginResult(account, resp, callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onError(msg);
                        callback.onStart();
                    }
                });
    }

    @Override
    public void loginBySms(String account, String code, LoginCallback callback) {
        LoginReq.bySms(code, account)
                .setTag(this)
                .post(new AuthPollCallback(account, callback));
    }

    @Override
    public void sendSmsCode(String smsType, String phone, String verifyCode, BaseResponseCallback<String> callback) {
        new SmsSendReq(smsType, phone, verifyCode)
                .setTag(this)
                .post(callback);
    }

    // When device authorization is required, polls for it every 5 seconds, at most 3 times.
    private class AuthPollCallback extends SimpleResponseCallback<LoginResp> {

        private final String account;
        private final LoginCallback callback;

        AuthPollCallback(String account, LoginCallback callback) {
            this.account = account;
            this.callback = callback;
        }

        @Override
        public void onSuccess(LoginResp resp) {
            // With the device toggle off, no authorization is awaited and the response is handled
            // immediately.
            if (!HttpSettings.isDeviceToggle()) {
                handleLoginResult(account, resp, callback);
                return;
            }
            if (resp.authed) {
                handleLoginResult(account, resp, callback);
                return;
            }
            // The caller's onStart is not called on this path until polling ends, so a loading
            // dialog opened by the caller stays up while waiting.
            ToastUtils.showLong("正在等待设备登录授权...");
            pendingRetry = new RetryLoginTask(this, resp);
            ThreadUtils.runOnUiThreadDelayed(pendingRetry, 5000L);
        }

        @Override
        public void onFailure(String msg) {
            callback.onError(msg);
            callback.onStart();
        }

        private class RetryLoginTask implements Runnable {
            private final LoginResp loginResp;
            private final AuthPollCallback pollCallback;
            /**
             * Attempts are numbered from 1: attempts 1, 2 and 3 each post a request, and a third
             * unauthorized reply raises the count to 4, which stops the polling.
             */
            private int retryCount = 1;

            RetryLoginTask(AuthPollCallback pollCallback, LoginResp loginResp) {
                this.pollCallback = pollCallback;
                this.loginResp = loginResp;
            }

            @Override
            public void run() {
                if (retryCount > 3) {
                    return;
                }
                // Every attempt reuses the authKey from the first login response.
                new AuthedLoginReq(loginResp.authKey)
                        .post(new AuthedLoginCallback());
            }

            private class AuthedLoginCallback extends BaseResponseCallback<LoginResp> {

                @Override
                public void onSuccess(LoginResp resp) {
                    if (resp.authed) {
                        handleLoginResult(pollCallback.account, resp, pollCallback.callback);
                        return;
                    }
                    retryCount++;
                    if (retryCount > 3) {
                        ToastUtils.showLong("不允许授权登录，请重试");
                        // Giving up calls only onStart, not onError, so the caller sees the
                        // request end without an error message.
                        pollCallback.callback.onStart();
                    } else {
                        ThreadUtils.runOnUiThreadDelayed(RetryLoginTask.this, 5000L);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    pollCallback.callback.onError(msg);
                    pollCallback.callback.onStart();
                }
            }
        }
    }

    public final void handleLoginResult(String account, LoginResp resp, LoginCallback callback) {
        // Google verification is asked for only when the toggle is on and the response carries a
        // verify id; a null response falls through to fetching the current user.
        if (!HttpSettings.isGoogleVerifyToggle() || resp == null || !resp.hasGoogleVerifyId()) {
            fetchUserCurr(callback);
        } else {
            callback.onGoogleVerify(account, resp.googleVerifyId);
            callback.onStart();
        }
    }

    /**
     * Loads the current user profile; both outcomes end with onStart.
     */
    public final void fetchUserCurr(Callback<UserCurrResp> callback) {
        new UserCurrReq()
                .setTag(this)
                .post(new SimpleResponseCallback<UserCurrResp>() {
                    @Override
                    public void onSuccess(UserCurrResp resp) {
                        callback.onSuccess(resp);
                        callback.onStart();
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onError(msg);
                        callback.onStart();
                    }
                });
    }

}
