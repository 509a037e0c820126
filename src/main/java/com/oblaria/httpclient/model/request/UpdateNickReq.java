/*
 * Sends a new nickname as the nick form parameter to the user updateNick endpoint and expects
 * BaseResp<Void> back.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 修改昵称
 */
public class UpdateNickReq extends BaseReq<Void>{

    private String nick;

    public UpdateNickReq(String nickName) {
        // The value is stored as given; this class does no trimming or length check.
        nick = nickName;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>(){}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams().add("nick",nick);
    }

    @Override
    public String getUrl() {
        return "/mytio/user/updateNick.tio_x";
    }
}
