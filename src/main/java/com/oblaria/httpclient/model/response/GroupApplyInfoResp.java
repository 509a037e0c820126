package com.oblaria.httpclient.model.response;

public class GroupApplyInfoResp {
    public int id;
    public String groupid;
    /** Who asks to join. */
    public int uid;
    public String nick;
    public String avatar;
    public String applymsg;
    public int status;
    /** The join request's message in the group chat. */
    public String mid;
}
