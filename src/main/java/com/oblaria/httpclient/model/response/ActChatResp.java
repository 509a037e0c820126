package com.oblaria.httpclient.model.response;

/**
 * The chat that opening a conversation activated, with its chat-list item.
 */
public class ActChatResp {
    public String chatlinkid;
    public ChatListResp.List chat;
}
