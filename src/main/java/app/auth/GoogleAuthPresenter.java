/*
 * Validates a typed verification code and, if it passes, runs the remote check behind a loading
 * dialog, then saves the login and moves on.
 */
package app.auth;

import android.app.Activity;
import android.text.TextUtils;

import app.dialog.LoadingDialog;
import app.login.LoginPresenter;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.response.UserCurrResp;

/**
 * Curr description: 谷歌验证码校验presenter
 */

public class GoogleAuthPresenter extends AuthController {


    public GoogleAuthPresenter(AuthView fragment) {
        super(fragment);
    }

    public void verifyCode(final String phone, final String verifyId, String verifyCode, Activity activity) {

        // Null input becomes empty, so the checks below need only one empty test. Surrounding
        // spaces are dropped, so " 123456 " passes as 123456.
        String trim = verifyCode == null ? "" : verifyCode.trim();
        if (TextUtils.isEmpty(trim)) {
            ToastHelper.showLong("谷歌验证码不能为空");
        } else if (trim.length() != 6) {
            ToastHelper.showLong("请输入6位谷歌验证码");
        } else if (TextUtils.isEmpty(verifyId)) {
            ToastHelper.showLong("谷歌验证信息为空，请重新登录");
        } else {
            LoadingDialog.show(activity, "验证中…");
            getModel().checkGoogleAuth(verifyId, trim, new BaseModel.Callback<UserCurrResp>(){

                @Override
                public void onError(String message) {
                    ToastHelper.showLong(message);
                }

                // With AuthPresenterImpl as the model, onFinish follows both error and success, so
                // the dialog shown above is dismissed either way.
                @Override
                public void onFinish() {
                    super.onFinish();
                    LoadingDialog.dismiss();
                }

                @Override
                public void onSuccess(UserCurrResp userCurrResp) {
                    LoginPresenter.saveLoginAndNavigate(userCurrResp, phone);
                }
            });
        }
    }


}
