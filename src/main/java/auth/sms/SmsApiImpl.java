/*
 * Implements both SMS calls by building the matching request object, tagging it with this model
 * instance and posting it, so results and failures arrive through the caller's callback.
 */
package auth.sms;

import com.oblaria.httpclient.model.request.SmsBeforeCheckReq;
import com.oblaria.httpclient.model.request.SmsSendReq;

import app.http2.BaseResponseCallback;

public class SmsApiImpl extends SmsApi {

    @Override
    public void sendSmsCode(String phone, String code, String smsId, BaseResponseCallback<String> callback) {
        new SmsSendReq(phone, code, smsId).setTag(this).post(callback);
    }

    @Override
    public void checkSmsBeforeSend(String phone, String smsId, BaseResponseCallback<String> callback) {
        new SmsBeforeCheckReq(phone, smsId).setTag(this).post(callback);
    }
}
