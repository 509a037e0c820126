/*
 * Drives password reset by SMS: each public step calls one ResetPwdApi method and, on success,
 * either moves the flow on or tells a listener. Every failure only shows its message as a toast.
 * Sending a code takes three stages: a server pre-check of the account, then a VerifyDialog that
 * supplies the verification code, then the send itself, which reports to the callback field.
 * Verifying the SMS code and the two-stage reset are separate calls. One Countdown in timer serves
 * every countdown and is cancelled on detach.
 */
package app.resetpwd;

import android.content.Context;
import android.text.TextUtils;

import com.oblaria.httpclient.model.response.ResetPwdBeforeResp;
import com.oblaria.httpclient.model.response.ResetPwdResp;

import app.account2.LoginNameStore;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;
import com.base.verification.widget.VerifyDialog;
import app.login.CountdownListener;
import app.timer.Countdown;

public class ResetPwdPresenter extends ResetPwdPresenterBase {

    /**
     * Created by the first startCountdown and reused after that; detach cancels it.
     */
    public Countdown timer;
    /**
     * Set by startVerification or requestSmsCode and read when sendSmsCode succeeds. The latest of
     * those calls wins, and a null callback just skips the notice.
     */
    public ResetPwdCallback callback;

    public ResetPwdPresenter(ResetPwdView resetPwdView) {
        super(new ResetPwdApiImpl(), resetPwdView, false);
    }

    public final void showVerifyDialog(Context context, String mobile) {
        VerifyDialog dialog = new VerifyDialog(context);
        dialog.setOnVerifiedListener(code -> ResetPwdPresenter.this.onVerifyPassed(mobile, code));
        dialog.show();
    }

    private void onVerifyPassed(String mobile, String code) {
        sendSmsCode(code, mobile);
    }

    public final void sendSmsCode(String code, String mobile) {
        getModel().sendVerifyCode("6", mobile, code, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onCodeSent();
                }
            }
        });
    }

    public final void checkAndShowVerify(String phone, Context context) {
        getModel().requestSmsCode("6", phone, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(String data) {
                showVerifyDialog(context, phone);
            }
        });
    }

    /**
     * callback is stored before the empty check, so even a rejected empty phone replaces any
     * earlier callback.
     */
    public void startVerification(Context context, String phone, ResetPwdCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("手机号不能为空");
        } else {
            checkAndShowVerify(phone, context);
        }
    }

    public void startCountdown(int totalSeconds, CountdownListener listener) {
        if (timer == null) {
            timer = new Countdown();
        }
        // Each count below totalSeconds reports totalSeconds - count: for 60, a count of 0 reports
        // 60 and a count of 59 reports 1. The first count at or past 60 cancels the countdown and
        // reports finish instead of a tick.
        timer.start((count, countdown) -> {
            if (count < totalSeconds) {
                if (listener != null) {
                    listener.onTick(totalSeconds - count);
                }
            } else {
                countdown.cancel();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }, true, 0L, 1000L);
    }

    public void verifySmsCode(String code, String account, SmsVerifiedListener listener) {
        getModel().checkSmsCode("6", account, code, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(String data) {
                if (listener != null) {
                    listener.onSmsVerified();
                }
            }
        });
    }

    public void requestSmsCode(Context context, String account, SmsSentListener listener) {
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showLong("手机号不能为空");
        } else {
            getModel().requestSmsCode("6", account, new BaseResponseCallback<String>() {
                @Override
                public void onFailure(String msg) {
                    ToastHelper.showLong(msg);
                }

                @Override
                public void onSuccess(String data) {
                    // The pre-check only clears the way: the code goes out after the verify dialog,
                    // and the listener hears of it then.
                    callback = listener::onSmsSent;
                    showVerifyDialog(context, account);
                }
            });
        }
    }

    public void resetPasswordFlow(String account, String mobile, String code, ResetSuccessListener listener) {
        getModel().checkBeforeReset(account, mobile, new BaseResponseCallback<ResetPwdBeforeResp>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(ResetPwdBeforeResp data) {
                String token = data.getToken();
                // An empty token becomes null, so the second step sends no old-password value
                // rather than an empty string.
                String secondStepToken = TextUtils.isEmpty(token) ? null : token;
                // The second step runs only after the first succeeds. The first step's token stands
                // in for the old password; code is the new password, given once.
                getModel().resetPassword(account, secondStepToken, code, code, new BaseResponseCallback<ResetPwdResp>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showLong(msg);
                    }

                    @Override
                    public void onSuccess(ResetPwdResp result) {
                        // The mobile, not the account, is saved as the login name, and only after
                        // the reset succeeds.
                        LoginNameStore.setLoginName(mobile);
                        if (listener != null) {
                            listener.onResetSuccess();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detach() {
        // Cancelling the timer stops further ticks from reaching a listener once the presenter is
        // detached.
        super.detach();
        if (timer != null) {
            timer.cancel();
        }
    }
}
