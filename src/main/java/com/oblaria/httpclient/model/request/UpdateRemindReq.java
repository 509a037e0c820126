/*
 * Sends a remindflag value as a form parameter to the user updatRemind endpoint and parses a
 * BaseResp<Void> reply; the same flag stays readable through getRemindflag.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改提醒开关
 */
public class UpdateRemindReq extends BaseReq<Void>{
    private String remindflag;

    public UpdateRemindReq(String remindflag) {
        // Unlike the requests that take a boolean, this one receives the flag string itself, so
        // its allowed values are not checked here.
        this.remindflag = remindflag;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("remindflag",remindflag);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updatRemind.tio_x";
    }

    public String getRemindflag() {
        return remindflag;
    }
}
