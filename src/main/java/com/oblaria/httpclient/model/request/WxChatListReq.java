/*
 * Describes the request that loads one group's chat history from a given message id: getParams
 * sends groupid and startMid to a fixed path, and the reply is read as a BaseResp wrapping
 * WxChatListResp.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.oblaria.httpclient.model.response.WxChatListResp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

@Deprecated
public class WxChatListReq extends BaseReq<WxChatListResp> {
    // 加载哪个组的聊天记录
    private String groupid;
    // 从哪个mid开始加载
    private String startMid;

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the generic argument at runtime for Gson.
        return new TypeToken<BaseResp<WxChatListResp>>() {}.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return TmdMap.create()
                .add("groupid", groupid)
                .add("startMid", startMid)
                ;
    }

    @Override
    public String getUrl() {
        return "/mytio/group/queryChatList.tio_x";
    }
}
