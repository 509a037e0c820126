/*
 * Request model that submits a new account. The login name, nickname and password are appended to
 * the base parameters, and the reply deserializes into a BaseResp wrapping RegisterResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.RegisterResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 注册			/mytio/register/submit.tio_x
 */
public class RegisterReq extends BaseReq<RegisterResp> {

    private final String loginname;
    private final String nick;
    private final String pwd;

    public RegisterReq(String loginname, String nick, String pwd) {
        this.loginname = loginname;
        this.nick = nick;
        this.pwd = pwd;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<RegisterResp>>() {
        }.getType();
    }

    /**
     * pwd goes out exactly as the caller passed it. This request has no confirmation field, unlike
     * ResetPwdReq.
     */
    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("loginname", loginname)
                .add("nick", nick)
                .add("pwd", pwd);
    }

    @Override
    public String getPath() {
        return "/mytio/register/submit.tio_x";
    }
}
