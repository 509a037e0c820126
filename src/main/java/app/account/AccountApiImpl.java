/*
 * Implements AccountApi by building one request object per call from the arguments and sending it
 * with the caller's callback, which receives either the typed response or the failure text.
 * Binding, code sending and the pre-send check are sent with post(). Fetching the current user
 * takes no arguments and is sent with get().
 */
package app.account;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.request.BindPhoneReq;
import com.oblaria.httpclient.model.request.SmsBeforeCheckReq;
import com.oblaria.httpclient.model.request.SmsSendReq;
import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.BindPhoneResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public class AccountApiImpl extends AccountApi {

    /**
     * Gives BaseModel false as its single flag.
     */
    public AccountApiImpl() {
        super(false);
    }

    @Override
    public void bindPhone(String code, String phone, String email, String password, String loginName, BaseResponseCallback<BindPhoneResp> callback) {
        BindPhoneReq req = new BindPhoneReq(code, phone, email, password, loginName);
        // Each request is tagged with this model, and the send is chained on the value that setTag
        // returns.
        req.setTag(this).post(callback);
    }

    @Override
    public void sendSmsCode(String type, String phone, String code, BaseResponseCallback<String> callback) {
        SmsSendReq req = new SmsSendReq(type, phone, code);
        req.setTag(this).post(callback);
    }

    @Override
    public void checkSmsBeforeSend(String type, String phone, BaseResponseCallback<String> callback) {
        SmsBeforeCheckReq req = new SmsBeforeCheckReq(type, phone);
        req.setTag(this).post(callback);
    }

    @Override
    public void fetchUserInfo(BaseResponseCallback<UserCurrResp> callback) {
        UserCurrReq req = new UserCurrReq();
        // The only call sent with get(), and its request carries no parameters.
        req.setTag(this).get(callback);
    }
}
