/*
 * Request model that reports a screenshot in a conversation. The chat type and chatlinkid are
 * appended to the base parameters, and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 截屏通知：type 1 私聊，2 群聊；id 为会话			/mytio/chat/screenshot.tio_x
 */
public class ScreenshotReq extends BaseReq<String> {

    private final String type;
    private final String chatlinkid;

    /**
     * type comes before chatlinkid here, the reverse of most requests in this package. For
     * example, new ScreenshotReq("2", id) marks a group chat.
     */
    public ScreenshotReq(String type, String chatlinkid) {
        this.type = type;
        this.chatlinkid = chatlinkid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("type", type)
                .add("chatlinkid", chatlinkid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/screenshot.tio_x";
    }
}
