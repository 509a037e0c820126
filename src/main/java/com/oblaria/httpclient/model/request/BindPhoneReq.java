/*
 * Request that binds a phone number. It sends code, phone, email, pwd and loginname as five form
 * params and reads the answer's data as BindPhoneResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.BindPhoneResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 绑定手机号			/mytio/user/bindPhone.tio_x
 */
public class BindPhoneReq extends BaseReq<BindPhoneResp> {

    private final String code;
    private final String phone;
    private final String email;
    private final String pwd;
    private final String loginname;

    /**
     * All five values are fixed when the request is built. The argument order is code, phone,
     * email, pwd, loginname, and all are String, so swapped arguments compile without error.
     */
    public BindPhoneReq(String code, String phone, String email, String pwd, String loginname) {
        this.code = code;
        this.phone = phone;
        this.email = email;
        this.pwd = pwd;
        this.loginname = loginname;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<BindPhoneResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Params are put in constructor order, which the ordered map keeps.
        return super.getParams()
                .add("code", code)
                .add("phone", phone)
                .add("email", email)
                .add("pwd", pwd)
                .add("loginname", loginname);
    }

    @Override
    public String getPath() {
        return "/mytio/user/bindPhone.tio_x";
    }
}
