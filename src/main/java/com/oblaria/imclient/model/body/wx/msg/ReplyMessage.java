/*
 * The message being replied to. Setters let the client fill it one field at a time, and only id
 * and content have getters.
 */
package com.oblaria.imclient.model.body.wx.msg;

/**
 * 被回复的消息
 */
public class ReplyMessage {
    /** 被回复消息的 mid */
    public String id;
    public String avatar;
    public String nick;
    public int ct;
    public String content;
    /**
     * time is text, like the String t of the history messages, not a millisecond number.
     */
    public String time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
