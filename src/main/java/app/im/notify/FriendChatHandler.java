/*
 * Applies a friend-chat notification to the local chat list and message store on the CoreManager
 * task path. handleFriendChat updates or inserts the ChatList row for the notification's
 * chatlinkid and dispatches a chat-table event for it. When a RemarkFriend row matches the uid,
 * the friend's remark name is first copied into extra3. It then tries applyMessageDetails to patch
 * an existing local message, and the notification is saved as a new message only when that returns
 * false.
 */
package app.im.notify;

import android.text.TextUtils;

import app.chat.db.ChatList;
import app.chat.db.ChatMsg;
import app.chat.db.RemarkFriend;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;
import app.http3.HttpSettings;

import com.oblaria.db.table.RemarkFriendTableDao;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;

import event.ChatTableEvent;
import event.Dispatcher;

import app.json.JsonUtil;

/**
 * 好友会话
 */
public class FriendChatHandler {

    public static FriendChatHandler getInstance() {
        return Holder.getInstance();
    }

    public FriendChatHandler() {
    }

    public void onFriendChat(WxFriendChatNtf chatNtf) {
        CoreManager.post(() -> dispatchChat(chatNtf));
    }

    private void dispatchChat(WxFriendChatNtf chatNtf) {
        handleFriendChat(chatNtf);
    }

    public final void handleFriendChat(WxFriendChatNtf chatNtf) {
        if (chatNtf == null) {
            return;
        }

        ChatList item = ChatListRepository.findChatById(chatNtf.chatlinkid);
        // The remark is read before the branch, so the update and insert paths both set extra3
        // from the same row.
        RemarkFriend remark = (RemarkFriend) CoreManager.getDatabase().getRemarkFriendDao().queryBuilder()
                .where(RemarkFriendTableDao.Properties.Frienduid.eq(chatNtf.uid)).unique();
        if (item != null) {
            if (remark != null) {
                item.setExtra3(remark.getRemarkName());
            }
            ChatListConverter.fillFromFriendNtf(item, chatNtf);
            ChatListRepository.updateChat(item);
        } else {
            item = ChatListConverter.fromFriendNtf(chatNtf);
            if (remark != null) {
                item.setExtra3(remark.getRemarkName());
            }
            ChatListRepository.insertChat(item);
        }

        ChatTableEvent event = ChatTableEvent.ofChat(item);

        Dispatcher.dispatch(event);

        // A true result means an existing message was already updated in place, so saving it again
        // is skipped.
        if (!applyMessageDetails(chatNtf)) {
            ChatMessageRepository.saveFriendChatNtf(chatNtf);
        }
    }

    /**
     * Returns true only when all of these hold: the notification is not isLocalUnSended, its uid
     * equals the current user id, ct is accepted, uuid is non-empty, and a local message with that
     * uuid exists. The stored message then takes sender, readTime, mediaUrl, isRead and reply data
     * from the notification and is written back.
     */
    public final boolean applyMessageDetails(WxFriendChatNtf ntf) {
        if (ntf.isLocalUnSended || ntf.uid != HttpSettings.getCurrUserId()) {
            return false;
        }
        // This is a substring test on the text "3,4,5,6,8"; for single-digit ct values it accepts
        // exactly 3, 4, 5, 6 and 8.
        if (!("3,4,5,6,8").contains("" + ntf.ct)) {
            return false;
        }
        if (TextUtils.isEmpty(ntf.uuid)) {
            return false;

        }

        ChatMsg message = ChatMessageRepository.findMessageByUuid(ntf.uuid);
        if (message != null) {
            message.sender = ntf.c;
            // mid arrives as text here. An empty value or the literal "null" leaves readTime
            // unchanged, and any other value goes through Long.valueOf, which throws on
            // non-numeric text.
            if (!TextUtils.isEmpty(ntf.mid) && !"null".equals(ntf.mid))
                message.readTime = Long.valueOf(ntf.mid);
            message.mediaUrl = ntf.nick;
            // isLocalUnSended is known to be false once the checks above pass, so isRead is always
            // set to false here.
            message.isRead = ntf.isLocalUnSended;
            // A failure to serialise replyMsg is only printed; the other copied fields are still
            // saved.
            try {
                if (ntf.replyMsg != null) {
                    message.extra = JsonUtil.toJson(ntf.replyMsg);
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

        public static final FriendChatHandler instance = new FriendChatHandler();

        public static FriendChatHandler getInstance() {
            return instance;
        }
    }
}
