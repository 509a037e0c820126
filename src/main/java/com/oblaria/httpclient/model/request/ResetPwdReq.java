/*
 * Request model that changes a password. The login name, old password, new password and its
 * confirmation are appended to the base parameters, and the reply deserializes into a BaseResp
 * wrapping ResetPwdResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ResetPwdResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改密码			/mytio/user/resetPwd.tio_x
 */
public class ResetPwdReq extends BaseReq<ResetPwdResp> {

    private final String loginname;
    private final String oldpwd;
    private final String newpwd;
    private final String confirmpwd;

    /**
     * newpwd and confirmpwd are not compared in this class; both are sent as given. All four
     * arguments are Strings, so the order must stay name, old, new, confirm.
     */
    public ResetPwdReq(String loginname, String oldpwd, String newpwd, String confirmpwd) {
        this.loginname = loginname;
        this.oldpwd = oldpwd;
        this.newpwd = newpwd;
        this.confirmpwd = confirmpwd;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ResetPwdResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("loginname", loginname)
                .add("oldpwd", oldpwd)
                .add("newpwd", newpwd)
                .add("confirmpwd", confirmpwd);
    }

    @Override
    public String getPath() {
        return "/mytio/user/resetPwd.tio_x";
    }
}
