/*
 * Request model for logging in by password or by SMS code. The private constructor is reached only
 * through two factories, each of which leaves the other credential null. The reply is a BaseResp
 * wrapping LoginResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.LoginResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 登录：账号 + 密码，或手机号 + 短信验证码			/mytio/login/login.tio_x
 */
public class LoginReq extends BaseReq<LoginResp> {

    private final String loginname;
    private final String pwd;
    private final String code;

    private LoginReq(String loginname, String pwd, String code) {
        this.loginname = loginname;
        this.pwd = pwd;
        this.code = code;
    }

    /**
     * The password comes before the login name here, which is the reverse of the constructor
     * order. Swapping the two arguments silently sends the name as pwd.
     */
    public static LoginReq byPassword(String pwd, String loginname) {
        return new LoginReq(loginname, pwd, null);
    }

    public static LoginReq bySms(String code, String loginname) {
        return new LoginReq(loginname, null, code);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<LoginResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // pwd and code are both added every time, and one of them is always null; how a null value
        // is handled is up to TmdMap.add.
        return super.getParams()
                .add("loginname", loginname)
                .add("pwd", pwd)
                .add("code", code);
    }

    @Override
    public String getPath() {
        return "/mytio/login/login.tio_x";
    }
}
