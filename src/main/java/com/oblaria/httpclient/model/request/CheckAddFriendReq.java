/*
 * Asks /mytio/chat/checkAddFriend.tio_x whether a friend application may be sent to the user
 * touid, expecting an Integer payload inside BaseResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

//	查询是否可以发送加好友申请	 /mytio/chat/checkAddFriend.tio_x

public class CheckAddFriendReq extends BaseReq<Integer> {
    private String touid;

    public CheckAddFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Starts from a fresh TmdMap.newParamMap() instead of calling super.getParams(), so
        // whatever the base class would put in its map is not included here.
        return TmdMap.newParamMap().add("touid", touid);
    }


    @Override
    public String getPath() {
        return "/mytio/chat/checkAddFriend.tio_x";
    }
}
