/*
 * Request model for one action on a single message. chatlinkid, mid and the oper code are appended
 * to the base parameters, and the reply is a BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 消息操作：oper 1 删除，9 撤回，12 置顶，13 取消置顶			/mytio/chat/msgOper.tio_x
 */
public class MsgOperReq extends BaseReq<String> {

    private final String chatlinkid;
    private final String mid;
    private final String oper;

    /**
     * oper is a raw string code that nothing here checks, so an unlisted code is sent as is. For
     * example, new MsgOperReq(c, m, "9") asks for a recall.
     */
    public MsgOperReq(String chatlinkid, String mid, String oper) {
        this.chatlinkid = chatlinkid;
        this.mid = mid;
        this.oper = oper;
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
                .add("mid", mid)
                .add("oper", oper);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/msgOper.tio_x";
    }
}
