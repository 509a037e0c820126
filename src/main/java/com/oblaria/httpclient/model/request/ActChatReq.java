/*
 * Request for one chat's session data, keyed by chatlinkid. With no body or files, post sends it
 * as a form.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ActChatResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 激活聊天会话：打开一个聊天时取它的会话信息			/mytio/chat/actChat.tio_x
 */
public class ActChatReq extends BaseReq<ActChatResp> {

    /**
     * Static factory equal to the constructor, for chained use such as
     * ActChatReq.create(id).post(callback).
     */
    public static ActChatReq create(String chatlinkid) {
        return new ActChatReq(chatlinkid);
    }

    private final String chatlinkid;

    public ActChatReq(String chatlinkid) {
        this.chatlinkid = chatlinkid;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full BaseResp<ActChatResp> type despite
        // erasure, so the data field parses as ActChatResp.
        return new TypeToken<BaseResp<ActChatResp>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("chatlinkid", chatlinkid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/actChat.tio_x";
    }
}
