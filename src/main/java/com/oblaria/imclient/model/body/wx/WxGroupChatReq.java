/*
 * Text message request body. The constructor fills content, chat, mentioned uids and the id of the
 * replied message in one step.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 发送文本消息（命令 606）
 */
public class WxGroupChatReq {
    /** 编码后的文本 */
    public String c;
    public String chatlinkid;
    /** 被 @ 的 uid */
    public String at;
    /** 被回复消息的 mid */
    public String rmid;

    public WxGroupChatReq(String c, String chatlinkid, String at, String rmid) {
        this.c = c;
        this.chatlinkid = chatlinkid;
        this.at = at;
        this.rmid = rmid;
    }
}
