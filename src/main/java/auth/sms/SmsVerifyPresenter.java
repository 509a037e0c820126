/*
 * Drives sending an SMS code in three steps and runs a resend countdown. requestVerificationCode
 * stores the phone and listener, then checkThenSend asks the model for a pre-send check. On
 * success a VerifyDialog is shown, and its verified deviceId leads through onCaptchaVerified to
 * sendVerificationCode, which notifies the stored listener once the code is sent. Every failure
 * along the way is shown as a long toast of the result text. startCountdown, onTimerTick and
 * detach share the timer field, and detach also drops the listener so late responses notify
 * nobody.
 */
package auth.sms;

import android.content.Context;
import android.text.TextUtils;

import app.toast.ToastHelper;
import app.http2.BaseResponseCallback;
import app.login.CountdownListener;
import app.timer.Countdown;

import com.base.verification.widget.VerifyDialog;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

/**
 * 短信验证码 Presenter:
 * - 获取当前用户信息
 * - 发送前校验，通过图形验证码后发送验证码
 * - 维护倒计时逻辑，由外部传入回调控制 UI
 */
public class SmsVerifyPresenter extends SmsPresenterBase {

    /**
     * Total countdown length; onTimerTick compares the timer's seconds count against it.
     */
    public final int countdownSeconds = 60;

    public SmsSendListener listener;

    /**
     * Created once by startCountdown and reused by later calls; cancelled by onTimerTick at the
     * end and by detach.
     */
    public Countdown timer;
    /**
     * Phone number stored by requestVerificationCode and passed as the first argument to both
     * model calls.
     */
    public String phone;

    public SmsVerifyPresenter(SmsView view) {
        super(view);
    }

    /**
     * 获取当前用户信息。
     */
    public void fetchUserInfo(BaseResponseCallback<UserCurrResp> callback) {
        new UserCurrReq().setTag(this).post(callback);
    }

    /**
     * 请求发送验证码：
     * - 先调用发送前校验
     * - 校验通过后展示 VerifyDialog，验证通过后发送验证码
     */
    public void requestVerificationCode(Context context, String id, String verifyPhone, SmsSendListener sendListener) {
        // An empty id stops here with a toast, leaving listener and phone unchanged.
        if (TextUtils.isEmpty(id)) {
            ToastHelper.showLong("手机号不能为空");
            return;
        }
        // Both fields are set before checkThenSend because its model call, and the later send,
        // read them.
        this.listener = sendListener;
        this.phone = verifyPhone;
        checkThenSend(id, context);
    }

    /** 底层调用，实际触发验证码发送。 */
    public final void sendVerificationCode(String deviceId, String phone) {
        // Arguments map as: the stored field this.phone, then the phone parameter in the code
        // position, then deviceId as the smsId.
        getModel().sendSmsCode(this.phone, phone, deviceId, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String result) {
                ToastHelper.showLong(result);
            }

            @Override
            public void onSuccess(String result) {
                // Null when detach ran before the response arrived, so the notification is
                // skipped.
                if (listener != null){
                    listener.onCodeSent();
                }
            }
        });
    }

    /** 发送前校验，通过后展示图形验证码弹窗。 */
    public final void checkThenSend(String phone, Context context) {
        // The phone parameter, which requestVerificationCode fills with its id, goes in as smsId
        // next to the stored this.phone.
        getModel().checkSmsBeforeSend(this.phone, phone, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String result) {
                ToastHelper.showLong(result);
            }

            @Override
            public void onSuccess(String result) {
                // Only a successful check opens the dialog; the same id is carried forward to the
                // send.
                showCaptchaDialog(context, phone);
            }
        });
    }

    /** 展示图形验证码弹窗。 */
    public final void showCaptchaDialog(Context context, String phone) {
        VerifyDialog dialog = new VerifyDialog(context);
        // The dialog's verified callback supplies the deviceId used for the send.
        dialog.setOnVerifiedListener(deviceId -> onCaptchaVerified(deviceId, phone));
        dialog.show();
    }

    /** 图形验证码验证成功后触发短信发送。 */
    private void onCaptchaVerified(String deviceId, String phone) {
        sendVerificationCode(deviceId, phone);
    }

    /** 启动并维护倒计时，通过回调通知剩余秒数。 */
    public void startCountdown(CountdownListener listener) {
        // Lazy creation means repeated calls invoke start on the same Countdown object instead of
        // making new ones.
        if (timer == null) {
            timer = new Countdown();
        }
        timer.start((seconds, countdown) -> onTimerTick(listener, seconds, countdown), true, 0L, 1_000L);
    }

    private void onTimerTick(CountdownListener listener, int seconds, Countdown timer) {
        // Example: seconds 0 reports 60 and seconds 59 reports 1; at 60 or more the timer is
        // cancelled and onFinish fires instead of a tick.
        if (seconds < countdownSeconds) {
            if (listener != null) listener.onTick(countdownSeconds - seconds);
        } else {
            timer.cancel();
            if (listener != null) listener.onFinish();
        }
    }

    @Override
    public void detach() {
        // The listener is cleared first so a response still in flight cannot call back, then the
        // timer stops before the base detach.
        listener = null;
        if (timer != null) timer.cancel();
        super.detach();
    }

}
