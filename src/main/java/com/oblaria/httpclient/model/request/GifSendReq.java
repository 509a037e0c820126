/*
 * Sends the saved GIF gifid into the chat identified by chatlinkid via /mytio/chat/gif/send.tio_x,
 * with rmid alongside, and expects a Boolean payload.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 发送gif表情			/mytio/chat/gif/send.tio_x
 */

public class GifSendReq extends BaseReq<Boolean> {

    private final String gifid;
    private final String chatlinkid;
    private final String rmid;

    public GifSendReq(String gifid, String chatlinkid, String rmid) {
        this.gifid = gifid;
        this.chatlinkid = chatlinkid;
        this.rmid = rmid;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Boolean>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        // All three keys go into a fresh parameter map, and add is called for rmid regardless of
        // its value.
        return TmdMap.newParamMap().add("gifid", gifid).add("chatlinkid", chatlinkid).add("rmid", rmid);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/gif/send.tio_x";
    }
}
