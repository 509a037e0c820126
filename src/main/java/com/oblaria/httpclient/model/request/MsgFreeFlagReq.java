/*
 * Request model that turns do-not-disturb on or off for one conversation. It sends chatlinkid and
 * freeflag on top of the base parameters and reads the reply loosely as a BaseResp of Object.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 消息免打扰：freeflag 1 开，2 关			/mytio/chat/msgFreeFlag.tio_x
 */
public class MsgFreeFlagReq extends BaseReq<Object> {

    /**
     * This static factory does exactly what the public constructor does; both paths yield the same
     * request.
     */
    public static MsgFreeFlagReq create(String chatlinkid, String freeflag) {
        return new MsgFreeFlagReq(chatlinkid, freeflag);
    }

    private final String chatlinkid;
    private final String freeflag;

    /**
     * freeflag is the raw string code, unlike OperReq, which maps a boolean to "1" or "2".
     */
    public MsgFreeFlagReq(String chatlinkid, String freeflag) {
        this.chatlinkid = chatlinkid;
        this.freeflag = freeflag;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

    @Override
    public TmdMap<String, String> getParams() {
        return super.getParams()
                .add("chatlinkid", chatlinkid)
                .add("freeflag", freeflag);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/msgFreeFlag.tio_x";
    }
}
