/*
 * Carries one change of the local chat table to the chat list, with the chats turned into
 * ChatListResp.List items by ChatListConverter. Each factory fixes the type: ofFocus and ofChat
 * give updates, ofRemoved a removal, empty no change, and create a sync that keeps the lists as
 * given. Dispatcher posts the event on the app's bus.
 */
package event;

import com.oblaria.httpclient.model.response.ChatListResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;

/**
 * 本地会话表变化事件：会话列表据此更新
 */
public class ChatTableEvent {
    /** 没有变化 */
    public static final int TYPE_EMPTY = 0;
    /** chats 里的会话新增或有更新 */
    public static final int TYPE_UPDATE = 1;
    /** chats 里的会话被删除 */
    public static final int TYPE_REMOVE = 2;
    /** 同步后的会话（chats）与附加会话（extraChats） */
    public static final int TYPE_SYNC = 3;

    public int type;
    /** 同步时为 true：整个会话列表被替换 */
    public boolean replaceAll;
    public List<ChatListResp.List> chats;
    public List<ChatListResp.List> extraChats;
    /** 引起变化的操作码（WxUserOperNtf.oper），没有时为 0 */
    public int oper;

    public ChatTableEvent(int type) {
        this.type = type;
    }

    /**
     * Every chat becomes an item, in the same order; an empty list gives an update with no items.
     */
    public static ChatTableEvent ofFocus(List<ChatList> chatList) {
        ChatTableEvent event = new ChatTableEvent(TYPE_UPDATE);
        event.chats = new ArrayList<>();
        for (ChatList chat : chatList) {
            event.chats.add(ChatListConverter.toListResp(chat));
        }
        return event;
    }

    public static ChatTableEvent ofChat(ChatList chat) {
        ChatTableEvent event = new ChatTableEvent(TYPE_UPDATE);
        // A fixed one-item list, so listeners must not add to or remove from chats of this event.
        event.chats = Collections.singletonList(ChatListConverter.toListResp(chat));
        return event;
    }

    public static ChatTableEvent ofRemoved(ChatList chat) {
        ChatTableEvent event = new ChatTableEvent(TYPE_REMOVE);
        event.chats = Collections.singletonList(ChatListConverter.toListResp(chat));
        return event;
    }

    public static ChatTableEvent empty() {
        return new ChatTableEvent(TYPE_EMPTY);
    }

    public static ChatTableEvent create(boolean replaceAll, List<ChatListResp.List> chats, List<ChatListResp.List> extraChats) {
        ChatTableEvent event = new ChatTableEvent(TYPE_SYNC);
        event.replaceAll = replaceAll;
        event.chats = chats;
        // Both lists are stored as passed; a null extraChats stays null.
        event.extraChats = extraChats;
        return event;
    }

    public void setOper(int oper) {
        this.oper = oper;
    }
}
