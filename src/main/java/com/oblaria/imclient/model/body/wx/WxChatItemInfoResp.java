/*
 * Response body for one chat item: chatlinkid names the chat, and data holds its fields. Two
 * helpers on data turn int flags into booleans.
 */
package com.oblaria.imclient.model.body.wx;

/**
 * 会话项信息（命令 641）
 */
public class WxChatItemInfoResp {
    public String chatlinkid;
    public DataBean data;

    public static class DataBean {
        public String id;
        public int chatmode;
        public int linkflag;
        public int readflag;
        public int uid;
        public int sysflag;
        public String linkid;
        public String msgresume;
        public int topflag;
        public String fromnick;
        public int notreadcount;
        public int atreadflag;
        public int viewflag;
        public String avatar;
        public String bizid;
        public String name;
        public int toreadflag;
        public int atnotreadcount;
        public int joinnum;
        public String fidkey;
        public int bizrole;
        public int atflag;
        public int msgfreeflag;

        /** 免打扰 */
        public boolean isMsgFree() {
            // Only the value 1 counts as muted; 0 or any other value reads as not muted.
            return msgfreeflag == 1;
        }

        /** 是好友 */
        public boolean isFriendFlag() {
            // Only linkflag 1 reads as a friend, so any other value, including an absent field
            // left at 0, returns false.
            return linkflag == 1;
        }
    }
}
