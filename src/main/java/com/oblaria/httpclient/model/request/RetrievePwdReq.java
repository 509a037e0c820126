/*
 * Request model for password recovery. It sends only the login name on top of the base parameters
 * and types the reply as a BaseResp of Void.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 找回密码			/mytio/user/retrievePwd.tio_x
 */
public class RetrievePwdReq extends BaseReq<Void> {

    private final String loginname;

    /**
     * Unlike ResetPwdBeforeReq, no phone is passed; loginname is the only field added.
     */
    public RetrievePwdReq(String loginname) {
        this.loginname = loginname;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("loginname", loginname);
    }

    @Override
    public String getPath() {
        return "/mytio/user/retrievePwd.tio_x";
    }
}
