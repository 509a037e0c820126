/*
 * Request body for a chat's pinned messages; create fills chatlinkid, the only field.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 获取会话的置顶消息（命令 660），应答 WxTopMsgGetResp（命令 661）
 */
public class WxTopMsgGetReq {
    public String chatlinkid;

    public static WxTopMsgGetReq create(String chatlinkid) {
        WxTopMsgGetReq req = new WxTopMsgGetReq();
        req.chatlinkid = chatlinkid;
        return req;
    }
}
