/*
 * Drives the verification of the current phone number. It shows the hint and loads the user's
 * current number, then on a send request runs a server pre-check and a verification dialog. After
 * that it sends the SMS with the dialog's session id and runs a 60-second countdown on the view.
 * Confirming sends the number and code for checking, and a success makes the view call
 * closeActivity. All SMS calls go through one SmsRequestModel with type "5", and each view
 * callback is skipped when the view is detached.
 */
package account.phone.modify;

import android.content.Context;
import android.text.TextUtils;

import com.base.verification.widget.VerifyDialog;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http2.BaseResponseCallback;
import app.timer.Countdown;
import app.toast.ToastHelper;
import app.http2.SimpleResponseCallback;

public class ModifyPhonePresenter extends SmsPresenterBase {
    /**
     * Created on first use and then reused for later sends; detach cancels it.
     */
    public Countdown countdown;

    public ModifyPhonePresenter(ModifyPhoneView view) {
        super(new SmsRequestModel(), view, false);
    }

    public void loadCurrentPhone() {
        if (getView() != null) {
            // Shows the hint and step style before the request, so the screen is not blank while
            // the number loads.
            getView().showChangeHint();
        }

        // Only success is handled here; failures get whatever SimpleResponseCallback does by
        // default. A null or empty phone in the response is ignored by showPhone.
        new UserCurrReq().setTag(this).post(new SimpleResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                String phone = resp.phone;
                if (getView() != null) {
                    getView().showPhone(phone);
                }
            }
        });
    }

    public void onSendCodeClick(Context context, String phone) {
        // An empty number shows a toast and sends no request.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("手机号不能为空");
            return;
        }
        checkPhoneBeforeSend(phone, context);
    }

    /**
     * The server pre-check must pass before the verification dialog opens; on failure the server
     * message is shown as a toast and the flow stops.
     */
    public final void checkPhoneBeforeSend(String phone, Context context) {
        ((SmsModel) getModel()).checkBeforeChange("5", phone,
                new BaseResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showVerifyDialog(context, phone);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showLong(msg);
                    }
                });
    }

    public final void showVerifyDialog(Context context, String phone) {
        VerifyDialog dialog = new VerifyDialog(context);
        // The session id from a passed verification is sent along with the SMS request.
        dialog.setOnVerifiedListener(sessionId -> requestSmsCode(sessionId, phone));
        dialog.show();
    }

    public final void requestSmsCode(String sessionId, String phone) {
        ((SmsModel) getModel()).sendSmsCode("5", phone, sessionId,
                new BaseResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The countdown starts only after the server accepts the send request.
                        startCountdown(60);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showLong(msg);
                    }
                });
    }

    public final void startCountdown(int totalSeconds) {
        if (countdown == null) countdown = new Countdown();
        // Each tick calls onCountdownTick with the elapsed count, which is compared against
        // totalSeconds.
        countdown.start((elapsed, timer) -> onCountdownTick(totalSeconds, elapsed, timer), true, 0L, 1000L);
    }

    private void onCountdownTick(int totalSeconds, int elapsed, Countdown timer) {
        // When the view is detached, a tick does nothing, including not cancelling the timer;
        // detach handles that.
        if (getView() != null) {
            // With totalSeconds 60, elapsed 0 shows 60 left and elapsed 59 shows 1. At elapsed 60
            // the timer is cancelled and the send-code button comes back.
            if (elapsed < totalSeconds) {
                int left = totalSeconds - elapsed;
                getView().showCountdown(left);
            } else {
                timer.cancel();
                getView().showSendCodeButton();
            }
        }
    }

    public void verifyAndChange(String phone, String smsCode) {
        // The phone number is checked before the code, so only one toast shows at a time.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.showLong("验证码不能为空");
            return;
        }

        ((SmsModel) getModel()).verifySmsCode(
                "5",
                phone,
                smsCode,
                new BaseResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (getView() != null) {
                            // A correct code moves the host to its next page through the view.
                            getView().closeActivity();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastHelper.showLong(msg);
                    }
                }
        );
    }

    @Override
    public void detach() {
        // Runs the base detach first, then stops the countdown so no tick calls back into the view
        // after detach.
        super.detach();
        if (countdown != null) {
            countdown.cancel();
        }
    }
}
