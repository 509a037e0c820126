/*
 * Chat item carried inside notifications, as public fields with one getter each that returns the
 * field unchanged. Most fields match the chat-list entry. Compared with it, this class adds label
 * and the long createTime and updateTime, and leaves out draft and drafttime.
 */
package com.oblaria.imclient.model.body.wx.internal;

/**
 * 通知里带的会话项，字段同会话列表项；未变化的字段为 0 或 null
 */
public class ChatItems {
    /** 会话 id（chatlinkid） */
    public String id;
    /**
     * Because unchanged ints arrive as 0, a 0 is ambiguous: it means either untouched or a real
     * zero. A merge cannot tell a counter reset to 0 from one left alone, and copying every int
     * field would wipe real values.
     */
    public int chatmode;
    public int linkflag;
    public int readflag;
    public int uid;
    public int sysflag;
    public String linkid;
    public String msgresume;
    public int topflag;
    public String toptime;
    public String fromnick;
    public int notreadcount;
    public int atreadflag;
    public int viewflag;
    public String avatar;
    public String bizid;
    public String name;
    public int toreadflag;
    public int atnotreadcount;
    public String lastmsgid;
    public int lastmsguid;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    public int joinnum;
    public String label;
    public int bizrole;
    /**
     * createTime and updateTime are longs, unlike the String sendtime and chatuptime, so comparing
     * the two kinds of time needs a conversion.
     */
    public long createTime;
    public long updateTime;
    public String sendtime;
    public String chatuptime;
    public int msgfreeflag;

    /**
     * The getters add no logic; reading the public field gives the same value.
     */
    public String getId() {
        return id;
    }

    public int getChatmode() {
        return chatmode;
    }

    public int getLinkflag() {
        return linkflag;
    }

    public int getReadflag() {
        return readflag;
    }

    public int getUid() {
        return uid;
    }

    public int getSysflag() {
        return sysflag;
    }

    public String getLinkid() {
        return linkid;
    }

    public String getMsgresume() {
        return msgresume;
    }

    public int getTopflag() {
        return topflag;
    }

    public String getToptime() {
        return toptime;
    }

    public String getFromnick() {
        return fromnick;
    }

    public int getNotreadcount() {
        return notreadcount;
    }

    public int getAtreadflag() {
        return atreadflag;
    }

    public int getViewflag() {
        return viewflag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBizid() {
        return bizid;
    }

    public String getName() {
        return name;
    }

    public int getToreadflag() {
        return toreadflag;
    }

    public int getAtnotreadcount() {
        return atnotreadcount;
    }

    public String getLastmsgid() {
        return lastmsgid;
    }

    public int getLastmsguid() {
        return lastmsguid;
    }

    public String getSysmsgkey() {
        return sysmsgkey;
    }

    public String getOpernick() {
        return opernick;
    }

    public String getTonicks() {
        return tonicks;
    }

    public int getJoinnum() {
        return joinnum;
    }

    public String getLabel() {
        return label;
    }

    public int getBizrole() {
        return bizrole;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getChatuptime() {
        return chatuptime;
    }

    public int getMsgfreeflag() {
        return msgfreeflag;
    }
}
