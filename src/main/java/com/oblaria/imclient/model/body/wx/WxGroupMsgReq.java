/*
 * Request body for a group's recent messages. create fills chatlinkid and groupid; the implicit
 * default constructor leaves both null.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 获取群聊最近消息（命令 650），应答 WxGroupMsgResp
 */
public class WxGroupMsgReq {
    public String chatlinkid;
    public String groupid;

    public static WxGroupMsgReq create(String chatlinkid, String groupid) {
        WxGroupMsgReq req = new WxGroupMsgReq();
        req.chatlinkid = chatlinkid;
        req.groupid = groupid;
        return req;
    }
}
