package login;

import android.text.TextUtils;

import com.oblaria.httpclient.model.response.AutoRegisterLoginResp;

import app.http3.ImageUrlResolver;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.dialog.LoadingDialog;

/**
 * Checks the saved login for the home screen and reports its state to the listeners; logs in by
 * automatic registration when asked.
 */
public class LoginHelper extends BasePresenter<AutoLoginUseCase, AutoLoginView> {

    public interface LoginStateListener {
        void onStateChanged(LoginStatus.State state);
    }

    public LoginHelper(AutoLoginView view) {
        super(new DefaultAutoLoginUseCase(), view);
    }

    /** Reports the current login state to the listener at once. */
    public void addStateListener(LoginStateListener listener) {
        listener.onStateChanged(getState());
    }

    public LoginStatus.State getState() {
        if (TextUtils.isEmpty(getModel().getToken())) {
            return LoginStatus.State.TokenNull;
        }
        if (!getModel().isLoggedIn()) {
            return LoginStatus.State.UnLogin;
        }
        if (ImageUrlResolver.provider != null && !ImageUrlResolver.provider.getDefaultInfo().isSuccess) {
            return LoginStatus.State.ImServerNull;
        }
        return LoginStatus.State.Logined;
    }

    public void autoRegister(BaseModel.Callback<AutoRegisterLoginResp> callback) {
        getModel().requestLogin(callback);
    }

    /** Closes the progress shown for the login. */
    public void dismiss() {
        LoadingDialog.dismiss();
    }
}
