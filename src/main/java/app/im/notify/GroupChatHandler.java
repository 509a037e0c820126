/*
 * Applies a group-chat notification to the local chat list and message store. onGroupChat drops a
 * null notification and posts handleGroupChat through CoreManager. handleGroupChat updates or
 * inserts the ChatList row for chatlinkid and dispatches a chat-table event. It then either
 * patches the matching local message or saves the notification as a new message.
 */
package app.im.notify;

import android.text.TextUtils;

import app.chat.db.ChatList;
import app.chat.db.ChatMsg;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;
import app.http3.HttpSettings;

import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;

import event.ChatTableEvent;
import event.Dispatcher;

import app.json.JsonUtil;

/**
 * 群组会话
 */
public class GroupChatHandler {
    public static GroupChatHandler getInstance() {
        return Holder.getInstance();
    }

    public GroupChatHandler() {
    }

    public void onGroupChat(WxGroupChatNtf chatNtf) {
        if (chatNtf == null) {
            return;
        }
        CoreManager.post(() -> dispatchChat(chatNtf));
    }

    private void dispatchChat(WxGroupChatNtf chatNtf) {
        handleGroupChat(chatNtf);
    }

    /**
     * There is no null check here, so callers that bypass onGroupChat must pass a non-null
     * notification.
     */
    public final void handleGroupChat(WxGroupChatNtf chatNtf) {
        ChatList item = ChatListRepository.findChatById(chatNtf.chatlinkid);
        if (item != null) {
            ChatListConverter.fillFromGroupNtf(item, chatNtf);
            ChatListRepository.updateChat(item);
        } else {
            item = ChatListConverter.fromGroupNtf(chatNtf);
            ChatListRepository.insertChat(item);
        }
        ChatTableEvent event = ChatTableEvent.ofChat(item);

        Dispatcher.dispatch(event);

        if (!applyGroupDetails(chatNtf)) {
            ChatMessageRepository.saveGroupChatNtf(chatNtf);
        }
    }

    /**
     * Patches an existing message only when the notification is not isLocalUnSended, its f field
     * equals the current user id, and ct is 3, 4, 5, 6 or 8 by substring test on that text. The
     * uuid must also be non-empty and a local message must have that uuid. A true result lets
     * handleGroupChat skip saving a second copy.
     */
    public final boolean applyGroupDetails(WxGroupChatNtf chatNfy) {
        if (chatNfy.isLocalUnSended || chatNfy.f != HttpSettings.getCurrUserId()) {
            return false;
        }
        if (!("3,4,5,6,8").contains("" + chatNfy.ct)) {
            return false;
        }
        if (TextUtils.isEmpty(chatNfy.uuid)) {
            return false;

        }

        ChatMsg message = ChatMessageRepository.findMessageByUuid(chatNfy.uuid);
        if (message != null) {
            message.sender = chatNfy.c;
            // mid is copied as is; no empty-text or "null" check is made on this path.
            message.readTime = chatNfy.mid;
            message.mediaUrl = chatNfy.nick;
            // isLocalUnSended is false once the checks pass, so isRead always becomes false.
            message.isRead = chatNfy.isLocalUnSended;
            try {
                if (chatNfy.replyMsg != null) {
                    message.extra = JsonUtil.toJson(chatNfy.replyMsg);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ChatMessageRepository.updateMessage(message);
            return true;
        }
        return false;
    }

    public static class Holder {

        public static final GroupChatHandler instance = new GroupChatHandler();

        public static GroupChatHandler getInstance() {
            return instance;
        }
    }
}
