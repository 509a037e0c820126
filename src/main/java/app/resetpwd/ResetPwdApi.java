/*
 * Declares the network calls of the password-reset flow, each reporting its outcome through a
 * BaseResponseCallback rather than a return value. ResetPwdApiImpl supplies them and
 * ResetPwdPresenter drives them. The constructor only forwards its flag to BaseModel.
 */
package app.resetpwd;

import com.oblaria.httpclient.model.response.ResetPwdBeforeResp;
import com.oblaria.httpclient.model.response.ResetPwdResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

public abstract class ResetPwdApi extends BaseModel {

    public ResetPwdApi(boolean autoRegisterEvents) {
        super(autoRegisterEvents);
    }

    public abstract void sendVerifyCode(String type, String mobile, String code, BaseResponseCallback<String> callback);

    public abstract void requestSmsCode(String type, String account, BaseResponseCallback<String> callback);

    public abstract void checkSmsCode(String type, String account, String code, BaseResponseCallback<String> callback);

    public abstract void checkBeforeReset(String account, String mobile, BaseResponseCallback<ResetPwdBeforeResp> callback);

    /**
     * ResetPwdPresenter passes the token from checkBeforeReset as oldPwd, not a typed password.
     */
    public abstract void resetPassword(String account, String oldPwd, String newPwd, String confirmPwd, BaseResponseCallback<ResetPwdResp> callback);
}
