/*
 * Removes the friend touid through /mytio/chat/delFriend.tio_x and expects a String payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DelFriendReq extends BaseReq<String> {

    /**
     * The field is not final, but no method here writes to it after construction.
     */
    private String touid;

    public DelFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Builds on super.getParams(), with touid as the only request-specific key.
        return super.getParams().add("touid", touid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/delFriend.tio_x";
    }
}
