package com.oblaria.httpclient.model.response;

import com.oblaria.httpclient.model.response.internal.ChatListBean;

import java.util.ArrayList;

/**
 * The chat list: one item per chat.
 */
public class ChatListResp extends ArrayList<ChatListResp.List> {

    public static class List extends ChatListBean {
    }
}
