/*
 * Plain holder of a chat sync result. Each getter returns its field unchanged, including null when
 * the server leaves out a list or the sync item.
 */
package com.oblaria.httpclient.model.response;

import com.oblaria.httpclient.model.response.internal.ChatListBean;
import com.oblaria.httpclient.model.response.internal.SynItemBean;

import java.util.List;

/**
 * Chats changed since the last sync. syncType 1 means chatList is the whole list.
 */
public class SynChatResp {
    public int syncType;
    public SynItemBean synItem;
    public List<ChatListBean> chatList;
    public List<ChatListBean> extraChatList;

    public int getSyncType() {
        return syncType;
    }

    public SynItemBean getSynItem() {
        return synItem;
    }

    public List<ChatListBean> getChatList() {
        return chatList;
    }

    public List<ChatListBean> getExtraChatList() {
        return extraChatList;
    }
}
