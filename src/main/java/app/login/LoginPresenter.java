/*
 * Drives the login screen: it validates input, shows a loading dialog, calls the account model and
 * reacts by saving the user, opening Google verification or updating the view. Each callback
 * dismisses the dialog in onStart, which the model calls once a request is over. Sending an SMS
 * code is a chain: sendVerifyCode stores the listener and runs the pre-check, a passing check
 * opens a verify dialog, and the dialog's verified code triggers the send that finally notifies
 * the listener. A separate countdown reports how many of its 60 steps remain.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.account2.LoginNameStore;
import app.timer.Countdown;
import app.data.repo.CurrentUserRepository;
import app.dialog.LoadingDialog;
import app.module.BindPhoneGuard;
import app.mvp2.BaseModel;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;
import app.utils.TextViewUtils;

import com.base.account.feature.googleauth.GoogleAuthActivity;
import com.base.verification.widget.VerifyDialog;
import com.oblaria.httpclient.model.response.RegisterConfigResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class LoginPresenter extends BaseLoginPresenter {

    /**
     * Length of the countdown; onCountdownTick reports this minus the current count.
     */
    public final int codeInterval = 60;

    public Countdown countdownTimer;

    /**
     * Set by sendVerifyCode and told when an SMS code has been sent; cleared on detach so a late
     * reply is ignored.
     */
    public VerifyListener listener;

    public LoginPresenter(RegisterConfigView view) {
        super(view);
    }

    @Override
    public void detach() {
        listener = null;
        // The timer exists only after startCountdown has run, hence the null check.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.detach();
    }

    public void loginByPassword(String account, String password, final Activity activity) {
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showLong("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showLong("密码不能为空");
            return;
        }
        // Dismissed in the callback's onStart, which the model calls after success, error or the
        // Google verification hand-off.
        LoadingDialog.show(activity, "登录中…");
        getModel().loginByPassword(account, password, new LoginCallback() {
            @Override
            public void onError(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(UserCurrResp resp) {
                saveLoginAndNavigate(resp, account);
            }

            @Override
            public void onGoogleVerify(String uid, String verifyId) {
                // The account given to loginByPassword arrives here as uid.
                GoogleAuthActivity.start(activity, uid, verifyId);
            }
        });
    }

    public void showRegisterConfig(Context context) {
        LoadingDialog.show(context, "加载中…");
        getModel().fetchRegisterConfig(new BaseModel.Callback<RegisterConfigResp>() {

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastHelper.showLong(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(RegisterConfigResp registerConfigResp) {
                super.onSuccess(registerConfigResp);
                // The view may be detached by the time the reply arrives, so it is checked first.
                if (getView() != null) {
                    getView().onRegisterConfig(registerConfigResp);
                }
            }
        });
    }

    public void loginBySmsFromViews(TextView phoneView, TextView codeView, Activity activity) {
        loginBySms(TextViewUtils.getTrimmedText(phoneView), TextViewUtils.getTrimmedText(codeView), activity);
    }

    public void loginBySms(String phone, String code, final Activity activity) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showLong("验证码不能为空");
            return;
        }
        LoadingDialog.show(activity, "登录中…");
        getModel().loginBySms(phone, code, new LoginCallback() {
            @Override
            public void onError(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(UserCurrResp resp) {
                saveLoginAndNavigate(resp, phone);
            }

            @Override
            public void onGoogleVerify(String uid, String verifyId) {
                GoogleAuthActivity.start(activity, uid, verifyId);
            }
        });
    }

    public final void sendSmsCode(String verifyCode, String phone) {
        // verifyCode is the code produced by the verify dialog and is sent together with the phone
        // number.
        getModel().sendSmsCode("3", phone, verifyCode, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(String data) {
                if (LoginPresenter.this.listener != null) {
                    LoginPresenter.this.listener.onSmsSent();
                }
            }
        });
    }

    public final void showVerifyDialog(Context context, String phone) {
        VerifyDialog verifyDialog = new VerifyDialog(context);
        // The SMS is sent only after the dialog reports a verified code.
        verifyDialog.setOnVerifiedListener(incode -> {
            sendSmsCode(incode, phone);
        });
        verifyDialog.show();
    }

    public final void checkSmsBeforeSend(String phone, Context context) {
        getModel().checkSmsBeforeSend("3", phone, new BaseResponseCallback<String>() {
            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onSuccess(String data) {
                // Only a passing pre-check opens the verify dialog.
                showVerifyDialog(context, phone);
            }
        });
    }

    public static void saveLoginWithStoredName(UserCurrResp resp) {
        saveLoginAndNavigate(resp, LoginNameStore.getLoginName());
    }

    /**
     * Stores the login name, saves the user, attaches the bind-phone guard to the application
     * context and finishes all activities. It is static so it works without a presenter instance,
     * as saveLoginWithStoredName shows by passing the stored name.
     */
    public static void saveLoginAndNavigate(UserCurrResp resp, String phone) {
        LoginNameStore.setLoginName(phone);
        CurrentUserRepository.saveCurrentUserResp(resp);
        BindPhoneGuard.getCallback().attachContext(com.blankj.utilcode.util.Utils.getApp());
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

    public void sendVerifyCode(Context context, String phone, VerifyListener VerifyListener) {
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showLong("手机号不能为空");
            return;
        }
        this.listener = VerifyListener;
        checkSmsBeforeSend(phone, context);
    }

    public void startCountdown(CountdownListener listener) {
        // Created once and reused for later countdowns.
        if (countdownTimer == null) {
            countdownTimer = new Countdown();
        }
        countdownTimer.start((count, countdown) -> {
            onCountdownTick(listener, count, countdown);
        }, true, 0L, 1000L);
    }

    private void onCountdownTick(CountdownListener listener, int count, Countdown countdown) {
        // Below codeInterval the listener gets the remainder, e.g. count 45 gives 15; from count
        // 60 on, the timer is cancelled and onFinish fires instead.
        if (count < codeInterval) {
            if (listener != null) {
                listener.onTick(codeInterval - count);
            }
        } else {
            countdown.cancel();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
