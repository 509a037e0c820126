/*
 * Implements each reset call the same way: it builds the matching request object from the
 * arguments, tags it with this model and posts it with the caller's callback. Results arrive only
 * through that callback. The constructor passes false for the flag BaseModel takes.
 */
package app.resetpwd;

import com.oblaria.httpclient.model.request.ResetPwdBeforeReq;
import com.oblaria.httpclient.model.request.ResetPwdReq;
import com.oblaria.httpclient.model.request.SmsBeforeCheckReq;
import com.oblaria.httpclient.model.request.SmsCheckReq;
import com.oblaria.httpclient.model.request.SmsSendReq;
import com.oblaria.httpclient.model.response.ResetPwdBeforeResp;
import com.oblaria.httpclient.model.response.ResetPwdResp;

import app.http2.BaseResponseCallback;

public class ResetPwdApiImpl extends ResetPwdApi {

    public ResetPwdApiImpl() {
        super(false);
    }

    @Override
    public void sendVerifyCode(String type, String mobile, String code, BaseResponseCallback<String> callback) {
        new SmsSendReq(type, mobile, code).setTag(this).post(callback);
    }

    @Override
    public void requestSmsCode(String type, String account, BaseResponseCallback<String> callback) {
        new SmsBeforeCheckReq(type, account).setTag(this).post(callback);
    }

    @Override
    public void checkSmsCode(String type, String account, String code, BaseResponseCallback<String> callback) {
        new SmsCheckReq(type, account, code).setTag(this).post(callback);
    }

    @Override
    public void checkBeforeReset(String account, String mobile, BaseResponseCallback<ResetPwdBeforeResp> callback) {
        new ResetPwdBeforeReq(account, mobile).setTag(this).post(callback);
    }

    @Override
    public void resetPassword(String account, String oldPwd, String newPwd, String confirmPwd, BaseResponseCallback<ResetPwdResp> callback) {
        // newPwd and confirmPwd go out as two fields, though the presenter fills both with one
        // value.
        new ResetPwdReq(account, oldPwd, newPwd, confirmPwd).setTag(this).post(callback);
    }
}
