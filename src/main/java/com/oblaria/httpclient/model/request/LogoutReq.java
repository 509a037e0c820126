/*
 * Request model for logging out. It adds no parameters of its own, so it sends whatever
 * BaseReq.getParams supplies, and its reply is typed as a BaseResp of Void.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 退出登录			/mytio/login/logout.tio_x
 */
public class LogoutReq extends BaseReq<Void> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/login/logout.tio_x";
    }
}
