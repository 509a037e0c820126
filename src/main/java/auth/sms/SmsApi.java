/*
 * Abstract model for the two SMS network calls, each reporting a string result through a
 * BaseResponseCallback.
 */
package auth.sms;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

public abstract class SmsApi extends BaseModel {

    public abstract void sendSmsCode(String phone, String code, String smsId, BaseResponseCallback<String> cb);
    public abstract void checkSmsBeforeSend(String phone, String smsId, BaseResponseCallback<String> cb);

}
