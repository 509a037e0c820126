/*
 * Request with no params whose answer parses as AutoRegisterLoginResp; with no params, body or
 * files, post sends an empty form.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.AutoRegisterLoginResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 自动注册并登录			/mytio/login/autoRegister.tio_x
 */
public class AutoRegisterLoginReq extends BaseReq<AutoRegisterLoginResp> {


    @Override
    public Type getResponseType() {
        // The TypeToken keeps the generic argument, so the data field is built as
        // AutoRegisterLoginResp rather than a generic map.
        return new TypeToken<BaseResp<AutoRegisterLoginResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/login/autoRegister.tio_x";
    }
}
