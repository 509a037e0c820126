/*
 * Request model that forwards messages from one conversation to others. The source chatlinkid,
 * target list, a uuid and the message ids are appended to the base parameters, and the reply is a
 * BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 转发消息：把会话 chatlinkid 里的消息 mids 转发到 tochatlinkids			/mytio/chat/msgForward.tio_x
 */
public class MsgForwardReq extends BaseReq<String> {

    private final String chatlinkid;
    private final String tochatlinkids;
    private final String uuid;
    private final String mids;

    /**
     * tochatlinkids and mids are each a single string, so the caller joins several targets or
     * messages before construction. uuid is passed through untouched.
     */
    public MsgForwardReq(String chatlinkid, String tochatlinkids, String uuid, String mids) {
        this.chatlinkid = chatlinkid;
        this.tochatlinkids = tochatlinkids;
        this.uuid = uuid;
        this.mids = mids;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("chatlinkid", chatlinkid)
                .add("tochatlinkids", tochatlinkids)
                .add("uuid", uuid)
                .add("mids", mids);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/msgForward.tio_x";
    }
}
