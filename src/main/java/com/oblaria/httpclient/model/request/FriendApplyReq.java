/*
 * Sends a friend application with a greeting text to user touid through
 * /mytio/chat/friendApply.tio_x and types the reply as FriendApplyResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 加好友（用户）
 */

public class FriendApplyReq extends BaseReq<FriendApplyResp> {

    private String touid;
    private String greet;

    public FriendApplyReq(String touid, String greet) {
        this.touid = touid;
        this.greet = greet;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<FriendApplyResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // Built from TmdMap.newParamMap() rather than super.getParams(), and add is still called
        // with whatever greet holds, including null or an empty string.
        return TmdMap.newParamMap().add("touid", touid).add("greet",greet);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/friendApply.tio_x";
    }
}
