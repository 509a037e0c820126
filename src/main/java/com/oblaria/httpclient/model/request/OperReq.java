/*
 * Request model for conversation-level actions, all sent to one endpoint. The private constructor
 * is reached only through four factories, each fixing the oper name and, for the on/off actions,
 * mapping a boolean to "1" or "2". getParams sends chatlinkid, oper and flag, and the reply is a
 * BaseResp with a String.
 */
package com.oblaria.httpclient.model.request;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 会话操作：oper clearmsg 清空聊天记录，report 举报，friendflag 设置（flag 1 开，2 关）			/mytio/chat/oper.tio_x
 */
public class OperReq extends BaseReq<String> {

    private final String chatlinkid;
    private final String oper;
    private final String flag;

    private OperReq(String chatlinkid, String oper, String flag) {
        this.chatlinkid = chatlinkid;
        this.oper = oper;
        this.flag = flag;
    }

    /**
     * Clearing and reporting carry no flag, so flag stays null here.
     */
    public static OperReq clearChatRecord(String chatlinkid) {
        return new OperReq(chatlinkid, "clearmsg", null);
    }

    public static OperReq report(String chatlinkid) {
        return new OperReq(chatlinkid, "report", null);
    }

    /** Pins (top) or unpins the chat in the chat list. */
    public static OperReq setTop(String chatlinkid, boolean top) {
        return new OperReq(chatlinkid, "top", top ? "1" : "2");
    }

    public static OperReq setFriendFlag(String chatlinkid, boolean friendFlag) {
        // This uses the same mapping as setTop: true sends "1" and false sends "2". For example,
        // setFriendFlag(id, false) yields oper friendflag with flag "2".
        return new OperReq(chatlinkid, "friendflag", friendFlag ? "1" : "2");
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
                .add("oper", oper)
                .add("flag", flag);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/oper.tio_x";
    }
}
