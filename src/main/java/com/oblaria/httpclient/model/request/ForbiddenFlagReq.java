/*
 * Request that sends loginname and pwd as form params to read a forbidden flag; the answer's data
 * parses as ForbiddenFlagResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ForbiddenFlagResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查询禁言状态			/mytio/chat/forbiddenFlag.tio_x
 */
public class ForbiddenFlagReq extends BaseReq<ForbiddenFlagResp> {

    private final String loginname;
    private final String pwd;

    /**
     * Both values are kept as given, in final fields, for the life of the request.
     */
    public ForbiddenFlagReq(String loginname, String pwd) {
        this.loginname = loginname;
        this.pwd = pwd;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ForbiddenFlagResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // loginname is put before pwd, and both are added even when null.
        return super.getParams()
                .add("loginname", loginname)
                .add("pwd", pwd);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/forbiddenFlag.tio_x";
    }
}
