/*
 * Deletes the account of the given uid, using the SMS code sent to its bound phone as proof. Both
 * values are added to the base parameters by getParams. The answer's data is typed only as Object,
 * and the address comes from getUrl.
 */
package com.oblaria.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;

import java.lang.reflect.Type;

/**
 * 用户注销（删除账号），凭发到绑定手机上的短信验证码
 */
public class UserLogoutReq extends BaseReq<Object> {

    private final String uid;
    private final String code;

    public UserLogoutReq(String uid, String code) {
        this.uid = uid;
        this.code = code;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // uid and code are appended after the base parameters, in that order.
        return super.getParams().add("uid", uid).add("code", code);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/logout.tio_x";
    }
}
