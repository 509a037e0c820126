/*
 * Request body naming, by chatlinkid, the chat whose item info is requested.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 获取会话项信息（命令 640），应答 WxChatItemInfoResp
 */
public class WxChatItemInfoReq {
    public String chatlinkid;

    public WxChatItemInfoReq(String chatlinkid) {
        this.chatlinkid = chatlinkid;
    }
}
