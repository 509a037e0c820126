/*
 * Implements SmsModel with network requests: each method builds the matching request object from
 * its arguments, tags it with this model, and posts it with the caller's callback. It is built
 * with event bus use turned off, and it keeps no state of its own.
 */
package account.phone.modify;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.request.SmsBeforeCheckReq;
import com.oblaria.httpclient.model.request.SmsCheckReq;
import com.oblaria.httpclient.model.request.SmsSendReq;

public class SmsRequestModel extends SmsModel {
    public SmsRequestModel() {
        super(false);
    }

    @Override
    public void sendSmsCode(String smsSendType, String phoneNo, String sessionId, BaseResponseCallback<String> callback) {
        new SmsSendReq(smsSendType, phoneNo, sessionId).setTag(this).post(callback);
    }

    @Override
    public void checkBeforeChange(String smsSendType, String phoneNo, BaseResponseCallback<String> callback) {
        new SmsBeforeCheckReq(smsSendType, phoneNo).setTag(this).post(callback);
    }

    @Override
    public void verifySmsCode(String smsSendType, String phoneNo, String smsCode, BaseResponseCallback<String> callback) {
        new SmsCheckReq(smsSendType, phoneNo, smsCode).setTag(this).post(callback);
    }
}
