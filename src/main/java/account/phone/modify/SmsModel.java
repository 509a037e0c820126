/*
 * Sets out the three asynchronous SMS calls the phone-change flow needs: pre-check a number, send
 * a code with a verification session id, and verify a code. Each call reports the result, or a
 * message on failure, through a BaseResponseCallback<String>.
 */
package account.phone.modify;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

public abstract class SmsModel extends BaseModel {
    public SmsModel(boolean useEventBus) {
        super(useEventBus);
    }

    public abstract void sendSmsCode(String smsSendType, String phoneNo, String sessionId, BaseResponseCallback<String> callback);

    public abstract void checkBeforeChange(String smsSendType, String phoneNo, BaseResponseCallback<String> callback);

    public abstract void verifySmsCode(String smsSendType, String phoneNo, String smsCode, BaseResponseCallback<String> callback);
}
