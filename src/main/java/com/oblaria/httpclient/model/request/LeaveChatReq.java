/*
 * Request model that carries a single chatlinkid on top of the base parameters. The reply is typed
 * as a BaseResp holding a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 离开聊天会话：聊天界面关闭时告诉服务器它不再打开，会话的焦点随之结束			/mytio/chat/leaveChat.tio_x
 */
public class LeaveChatReq extends BaseReq<String> {

    private final String chatlinkid;

    public LeaveChatReq(String chatlinkid) {
        this.chatlinkid = chatlinkid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // This is the only value added beyond the base parameters, so chatlinkid alone names the
        // conversation being left.
        return super.getParams()
                .add("chatlinkid", chatlinkid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/leaveChat.tio_x";
    }
}
