/*
 * Request model that fetches registration settings. It adds no parameters of its own, so only what
 * BaseReq.getParams supplies is sent, and the reply deserializes into a BaseResp wrapping
 * RegisterConfigResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.RegisterConfigResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 注册配置（是否开放注册）			/mytio/register/config.tio_x
 */
public class RegisterConfigReq extends BaseReq<RegisterConfigResp> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<RegisterConfigResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/register/config.tio_x";
    }
}
