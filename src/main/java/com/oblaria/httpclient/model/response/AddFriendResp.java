package com.oblaria.httpclient.model.response;

/**
 * Adding a friend without verification: the chat that was opened.
 */
public class AddFriendResp {
    public String chatlinkid;
}
