/*
 * Login result callback that adds a branch for Google verification.
 */
package app.login;

import app.mvp2.BaseModel;
import com.oblaria.httpclient.model.response.UserCurrResp;

public abstract class LoginCallback extends BaseModel.Callback<UserCurrResp> {

    public abstract void onGoogleVerify(String uid, String verifyId);

}
