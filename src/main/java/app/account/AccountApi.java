/*
 * Declares the account calls the phone-binding flow needs: binding a phone, sending a verification
 * code, a pre-send check and fetching the current user. Each one is asynchronous and reports
 * through a BaseResponseCallback.
 */
package app.account;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.BindPhoneResp;
import com.oblaria.httpclient.model.response.UserCurrResp;

public abstract class AccountApi extends BaseModel {

    /**
     * The single flag is passed unchanged to BaseModel. AccountApiImpl passes false.
     */
    public AccountApi(boolean single) {
        super(single);
    }

    /**
     * 绑定手机号
     */
    public abstract void bindPhone(String code, String phone, String email, String password, String loginName, BaseResponseCallback<BindPhoneResp> callback);

    /**
     * 发送验证码
     */
    public abstract void sendSmsCode(String type, String phone, String code, BaseResponseCallback<String> callback);

    /**
     * 发送验证码前检查
     */
    public abstract void checkSmsBeforeSend(String type, String phone, BaseResponseCallback<String> callback);

    /**
     * 获取用户信息
     */
    public abstract void fetchUserInfo(BaseResponseCallback<UserCurrResp> callback);
}
