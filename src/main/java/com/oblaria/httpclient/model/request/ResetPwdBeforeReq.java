/*
 * Request model for the check made before a password reset. loginname and phone are appended to
 * the base parameters, and the reply deserializes into a BaseResp wrapping ResetPwdBeforeResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ResetPwdBeforeResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 重置密码前校验账号和手机号			/mytio/user/resetPwdBefore.tio_x
 */
public class ResetPwdBeforeReq extends BaseReq<ResetPwdBeforeResp> {

    private final String loginname;
    private final String phone;

    /**
     * Both values are stored as given. The phone number is a String, so leading zeros or a plus
     * sign survive unchanged.
     */
    public ResetPwdBeforeReq(String loginname, String phone) {
        this.loginname = loginname;
        this.phone = phone;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ResetPwdBeforeResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("loginname", loginname)
                .add("phone", phone);
    }

    @Override
    public String getPath() {
        return "/mytio/user/resetPwdBefore.tio_x";
    }
}
