/*
 * Request model that sends a card. The image, title, content and card id are appended to the base
 * parameters, and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 发送名片			/mytio/chat/shareCard.tio_x
 */
public class ShareCardReq extends BaseReq<String> {

    private final String img;
    private final String title;
    private final String content;
    private final String cardid;

    /**
     * img travels as an ordinary string parameter, not through getFileParams, so nothing is
     * uploaded here, unlike GroupSendReq, which attaches a File.
     */
    public ShareCardReq(String img, String title, String content, String cardid) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.cardid = cardid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("img", img)
                .add("title", title)
                .add("content", content)
                .add("cardid", cardid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/shareCard.tio_x";
    }
}
