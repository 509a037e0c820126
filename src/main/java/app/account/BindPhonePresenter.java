/*
 * Drives binding a phone number to the current account. It validates the input, fetches the
 * current user to supply the email and login name, then posts the bind and tells the view on
 * success. Requesting a code runs a pre-send check, then shows a VerifyDialog, and the code that
 * dialog yields is sent with the SMS request. A reusable Countdown paces a resend cooldown and
 * reports each step to the view, and detach() cancels it. Every failure is shown as a toast with
 * the server's text, and every view callback is skipped when getView() is null.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import app.http2.BaseResponseCallback;
import app.timer.Countdown;
import app.toast.ToastHelper;

import com.base.verification.widget.VerifyDialog;
import com.oblaria.httpclient.model.response.BindPhoneResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class BindPhonePresenter extends AccountPresenter {

    /**
     * Created lazily by startCountdown() and reused across restarts. It stays null until the first
     * cooldown.
     */
    public Countdown countdown;

    public BindPhonePresenter(AccountView view) {
        super(new AccountApiImpl(), view, false);
    }

    @Override
    public void detach() {
        super.detach();
        Countdown countdown = this.countdown;
        // The field is null when no cooldown was ever started.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String code, String phone, String password) {
        // The checks run phone, then code, then password, so only the first empty field is
        // reported and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showLong("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showLong("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // Email and login name are not collected from the user. They come from the current-user
        // response, so the bind starts only after that GET succeeds.
        getModel().fetchUserInfo(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp userCurrResp) {
                getModel().bindPhone(
                        code,
                        phone,
                        userCurrResp.email,
                        password,
                        userCurrResp.loginname,
                        new BaseResponseCallback<BindPhoneResp>() {
                            @Override
                            public void onSuccess(BindPhoneResp bindPhoneResp) {
                                // The view may have detached while the two chained requests were
                                // in flight.
                                if (getView() == null) return;
                                getView().onBindSucceeded();
                            }

                            @Override
                            public void onFailure(String desc) {
                                ToastHelper.showLong(desc);
                            }
                        }
                );
            }

            @Override
            public void onFailure(String desc) {
                ToastHelper.showLong(desc);
            }
        });
    }

    public void requestCode(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // Only the phone is checked here. The verification code comes later from the dialog.
        checkPhoneThenVerify(phone, context);
    }

    public final void checkPhoneThenVerify(String phone, Context context) {
        AccountApi model = getModel();
        // The same type value "1" is passed here and in sendSmsCode(), so the check and the send
        // use the same type.
        model.checkSmsBeforeSend("1", phone, new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The dialog opens only after the server accepts the pre-send check. On failure
                // the flow stops at the toast.
                openVerificationDialog(BindPhonePresenter.this, context, phone);
            }

            @Override
            public void onFailure(String desc) {
                ToastHelper.showLong(desc);
            }
        });
    }

    /**
     * Static bridge called from the anonymous callback. It forwards to showVerificationDialog() on
     * the given presenter.
     */
    public static void openVerificationDialog(BindPhonePresenter presenter, Context context, String phone) {
        presenter.showVerificationDialog(context, phone);
    }

    public final void showVerificationDialog(Context context, String phone) {
        VerifyDialog dialog = new VerifyDialog(context);
        BindPhonePresenter presenter = this;
        // The phone is captured here, so the code the dialog returns is sent for the number that
        // passed the pre-send check.
        dialog.setOnVerifiedListener(code -> presenter.onVerificationConfirmed(phone, code));
        dialog.show();
    }

    private void onVerificationConfirmed(String phone, String code) {
        // sendSmsCode() takes the code first and the phone second, the reverse of this method's
        // parameters.
        sendSmsCode(code, phone);
    }

    public final void sendSmsCode(String code, String phone) {
        AccountApi model = getModel();
        // A success only notifies the view. No cooldown is started from inside this method.
        model.sendSmsCode("1", phone, code, new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getView() == null) return;
                getView().onSmsCodeSent();
            }

            @Override
            public void onFailure(String desc) {
                ToastHelper.showLong(desc);
            }
        });
    }

    /**
     * 发送验证码冷却时间
     */
    public void startCountdown(final int defaultHint) {
        if (countdown == null) {
            countdown = new Countdown();
        }
        // A restart reuses the same Countdown object, and the step listener is rebuilt with the
        // new defaultHint on each call.
        countdown.start((millisUntilFinished, cd) -> onCountdownStep(defaultHint, millisUntilFinished, cd), true, 0L, 1000L);
    }

    private void onCountdownStep(final int defaultHint, int millisUntilFinished, Countdown cd) {
        // The step value is compared with defaultHint directly. With defaultHint 60 and a step of
        // 15, the view gets 45. Once the step reaches 60, the countdown cancels itself and the
        // view is told it finished.
        if (millisUntilFinished < defaultHint) {
            if (getView() != null) {
                getView().onCountdownTick(defaultHint - millisUntilFinished);
            }
        } else {
            // Cancels through the instance handed to the step, which is the same object stored in
            // the countdown field.
            cd.cancel();
            if (getView() != null) {
                getView().onCountdownFinished();
            }
        }
    }
}
