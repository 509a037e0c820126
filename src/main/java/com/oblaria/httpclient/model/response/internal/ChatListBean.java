/*
 * Holds one chat-list entry as public fields, each with a getter that returns the field unchanged,
 * so every value is exactly what deserialization stored. Times and most ids are Strings, while uid
 * and lastmsguid are ints. Sorting by time or comparing ids therefore needs parsing, or equals
 * rather than ==.
 */
package com.oblaria.httpclient.model.response.internal;

/**
 * One chat of the chat list as the server sends it (chat list, sync).
 */
public class ChatListBean {
    public int chatmode;
    public int linkflag;
    public int readflag;
    /**
     * An int the server leaves out stays at Java's default 0, so 0 cannot be told apart from a
     * missing value.
     */
    public int uid;
    public int sysflag;
    public String linkid;
    public String msgresume;
    public int topflag;
    public String toptime;
    public String fromnick;
    public int notreadcount;
    /**
     * The chat id is a String, so matching entries needs equals; == compares references and can
     * fail for equal text.
     */
    public String id;
    public int atreadflag;
    public int viewflag;
    public String avatar;
    public String bizid;
    public String name;
    public int toreadflag;
    public int atnotreadcount;
    public String lastmsgid;
    public int lastmsguid;
    public String sendtime;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    public String chatuptime;
    public int joinnum;
    public int bizrole;
    public int msgfreeflag;
    /**
     * Of the two classes' fields, only draft and drafttime appear here and not in ChatItems. A
     * ChatItems update therefore never carries a draft, and copying a ChatItems over an entry must
     * keep these two.
     */
    public String draft;
    public String drafttime;

    /**
     * Since every field is public, code can write a field directly, and the matching getter
     * returns what was written.
     */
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

    public String getId() {
        return id;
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

    public String getSendtime() {
        return sendtime;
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

    public String getChatuptime() {
        return chatuptime;
    }

    public int getJoinnum() {
        return joinnum;
    }

    public int getBizrole() {
        return bizrole;
    }

    public int getMsgfreeflag() {
        return msgfreeflag;
    }

    public String getDraft() {
        return draft;
    }

    public String getDrafttime() {
        return drafttime;
    }
}
