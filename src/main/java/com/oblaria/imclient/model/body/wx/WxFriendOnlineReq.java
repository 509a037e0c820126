/*
 * Request body asking whether the friend in the chat named by chatlinkid is online.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 查询好友是否在线（命令 642），应答 WxFriendOnlineResp
 */
public class WxFriendOnlineReq {
    public String chatlinkid;

    public WxFriendOnlineReq(String chatlinkid) {
        this.chatlinkid = chatlinkid;
    }
}
