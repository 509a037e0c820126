/*
 * Login request that sends only the authKey param and reads the answer's data as LoginResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.LoginResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 设备授权后凭 authKey 完成登录			/mytio/login/authed.tio_x
 */
public class AuthedLoginReq extends BaseReq<LoginResp> {

    private final String authKey;

    public AuthedLoginReq(String authKey) {
        // The key is stored final at construction, so one instance always sends the same key; a
        // new key needs a new request.
        this.authKey = authKey;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<LoginResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("authKey", authKey);
    }

    @Override
    public String getPath() {
        return "/mytio/login/authed.tio_x";
    }
}
