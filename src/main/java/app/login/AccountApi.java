/*
 * Declares the account operations a login presenter relies on: SMS pre-check and sending,
 * registration configuration, and login by password or SMS code. Results arrive asynchronously
 * through the given callbacks.
 */
package app.login;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import com.oblaria.httpclient.model.response.RegisterConfigResp;

public abstract class AccountApi extends BaseModel {

    public abstract void checkSmsBeforeSend(String smsType, String phone, BaseResponseCallback<String> callback);

    public abstract void fetchRegisterConfig(BaseModel.Callback<RegisterConfigResp> callback);

    public abstract void loginByPassword(String phone, String password, LoginCallback callback);

    public abstract void loginBySms(String phone, String verifyCode, LoginCallback callback);

    public abstract void sendSmsCode(String smsType, String phone, String verifyCode, BaseResponseCallback<String> callback);

}
