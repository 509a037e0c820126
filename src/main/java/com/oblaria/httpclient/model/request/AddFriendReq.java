/*
 * Request that adds the user with uid touid as a friend, sending touid as its only param; the
 * answer's data parses as AddFriendResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.AddFriendResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 直接加好友（对方无需验证时）			/mytio/chat/addFriend.tio_x
 */
public class AddFriendReq extends BaseReq<AddFriendResp> {

    private final String touid;

    public AddFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<AddFriendResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // super.getParams() gives a new empty ordered map, so touid is its only entry.
        return super.getParams()
                .add("touid", touid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/addFriend.tio_x";
    }
}
