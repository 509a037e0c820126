/*
 * Parameterless request for the signed-in user's profile at /mytio/user/curr.tio_x. It adds
 * nothing beyond the base parameters, and its answer is parsed as BaseResp<UserCurrResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 当前登录用户			/mytio/user/curr.tio_x
 */
public class UserCurrReq extends BaseReq<UserCurrResp> {


    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UserCurrResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/user/curr.tio_x";
    }
}
