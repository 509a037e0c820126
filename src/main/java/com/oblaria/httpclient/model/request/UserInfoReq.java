/*
 * Fetches a user's details from the user info endpoint by uid and parses the reply into
 * BaseResp<UserInfoResp>.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.UserInfoResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 用户详情
 */
public class UserInfoReq extends BaseReq<UserInfoResp> {

    private String uid;

    public UserInfoReq(String userId) {
        uid = userId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UserInfoResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Starts from TmdMap.create() instead of super.getParams(), so entries that
        // super.getParams() would supply are not included; only uid is added.
        return TmdMap.create().add("uid", uid);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/info.tio_x";
    }
}
