/*
 * Request with no params for the chat list; the answer's data parses as ChatListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 会话列表			/mytio/chat/list.tio_x
 */
public class ChatListReq extends BaseReq<ChatListResp> {


    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass captures BaseResp<ChatListResp> at runtime, so parsing
        // gets the nested type.
        return new TypeToken<BaseResp<ChatListResp>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "/mytio/chat/list.tio_x";
    }
}
