/*
 * Sends uid to the user logoutcheck endpoint and reads the reply as BaseResp<Object>, so Gson
 * leaves the payload as an untyped value such as a map, not as a dedicated class.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 用户注销前检查
 */
public class UserLogoutCheckReq extends BaseReq<Object> {

    private final String uid;

    public UserLogoutCheckReq(String uid) {
        this.uid = uid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // uid is appended to the map from super.getParams(), so the base parameters are kept.
        return super.getParams().add("uid",uid);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/logoutcheck.tio_x";
    }
}
