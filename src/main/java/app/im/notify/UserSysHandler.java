/*
 * Refreshes the chat list from a system notification. onUserSys drops null input and posts
 * handleUserSys through CoreManager. Only code 33 with chatItems present changes anything: it
 * updates the matching row or inserts a new one, then dispatches a chat-table event for that row.
 * Every other code is ignored.
 */
package app.im.notify;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;

import com.oblaria.imclient.model.body.wx.WxUserSysNtf;

import event.ChatTableEvent;
import event.Dispatcher;

/**
 * 系统消息
 */
public class UserSysHandler {
    public static UserSysHandler getInstance() {
        return Holder.getInstance();
    }

    public UserSysHandler() {
    }

    public void onUserSys(WxUserSysNtf userSysNtf) {
        if (userSysNtf == null) {
            return;
        }

        CoreManager.post(() -> dispatchSys(userSysNtf));
    }

    private void dispatchSys(WxUserSysNtf userSysNtf) {
        handleUserSys(userSysNtf);
    }

    public final void handleUserSys(WxUserSysNtf userSysNtf) {
        // only code 33 carries chat items to refresh
        if (userSysNtf.code == 33) {
            if (userSysNtf.chatItems != null) {
                // The row is looked up by chatItems' own id; a missing row is built from chatItems
                // and inserted. The later null check skips the event if the converter returned
                // null.
                ChatList chat = ChatListRepository.findChatById(userSysNtf.chatItems.getId());

                if (chat != null) {
                    ChatListConverter.fillFromChatItems(chat, userSysNtf.chatItems);
                    ChatListRepository.updateChat(chat);
                } else {
                    chat = ChatListConverter.fromChatItems(userSysNtf.chatItems);
                    ChatListRepository.insertChat(chat);
                }
                if (chat != null) {
                    ChatTableEvent event = ChatTableEvent.ofChat(chat);
                    Dispatcher.dispatch(event);
                }
            }
        }
    }

    public static class Holder {

        public static final UserSysHandler instance = new UserSysHandler();

        public static UserSysHandler getInstance() {
            return instance;
        }
    }
}
