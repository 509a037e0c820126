/*
 * Failure report for a sent message, identified by chatlinkid and mid. code gives the reason, and
 * Code lists a known value.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 消息发送失败通知（命令 604）
 */
public class WxFriendErrorNtf {
    public int code;
    public String msg;
    public String chatlinkid;
    public String mid;
    public Long t;
    public int uid;

    public int getCode() {
        return code;
    }

    public static class Code {
        /** 不在群里或群已解散 */
        public static final int NOT_IN_GROUP_OR_EMPTY = 1;
    }
}
