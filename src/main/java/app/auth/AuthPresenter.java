package app.auth;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.UserCurrResp;

/**
 * Curr description: App 鉴权业务
 */
public abstract class AuthPresenter extends BaseModel {

    /**
     * 校验谷歌验证码结果
     *
     * @param verifyId 验证码验证id
     * @param code     谷歌验证码
     * @param callback 响应回调
     */
    public abstract void checkGoogleAuth(String verifyId, String code, Callback<UserCurrResp> callback);
}
