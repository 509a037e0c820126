package login;

import android.app.Activity;

import socialdata.LoginInfo;

/**
 * Signs in with the account that a sign-in platform returned.
 */
public class LoginPresenter {

    public LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    public void login(LoginInfo loginInfo, Activity activity) {
        // The chat server has no sign-in for platform accounts, so the user is told to use one of
        // the server's own ways.
        if (view != null) {
            view.showMessage("该账号暂不能直接登录，请使用账号密码或验证码登录");
        }
    }
}
