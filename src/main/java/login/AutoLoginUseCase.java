/*
 * Model contract for automatic login: start an asynchronous login, read the stored token and
 * report the login state.
 */
package login;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.AutoRegisterLoginResp;

public abstract class AutoLoginUseCase extends BaseModel {

    public abstract void requestLogin(Callback<AutoRegisterLoginResp> callback);

    public abstract String getToken();

    public abstract boolean isLoggedIn();

}
