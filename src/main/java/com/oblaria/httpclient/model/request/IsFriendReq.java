/*
 * Request model asking whether the user touid is a friend. It sends touid on top of the base
 * parameters and reads the answer as a BaseResp wrapping an Integer code.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 是否好友：1 是，2 否			/mytio/chat/isFriend.tio_x
 */
public class IsFriendReq extends BaseReq<Integer> {

    /**
     * touid is the other user's id held as a string and sent unchanged.
     */
    private final String touid;

    public IsFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("touid", touid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/isFriend.tio_x";
    }
}
