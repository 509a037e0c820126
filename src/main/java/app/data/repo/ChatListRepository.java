/*
 * Static helpers over the chat list table of the database from CoreManager. They convert server
 * beans to ChatList rows, save them by insert-or-replace, look rows up by id, and apply partial
 * updates by loading a row, setting a few fields and writing it back. The merge path keeps the
 * locally stored tag and memo when a server list is saved again. getChatListResp goes the other
 * way, turning stored rows into a response.
 */
package app.data.repo;

import com.oblaria.db.table.ChatListTableDao;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.internal.ChatListBean;

import java.util.ArrayList;
import java.util.List;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;
import app.core.CoreManager;

public class ChatListRepository {

    public static void clearChatList() {
        CoreManager.getDatabase().getChatListDao().deleteAll();
    }

    public static List<ChatList> convertAndSaveChatList(List<ChatListBean> beans) {
        // Null or empty input returns null rather than an empty list and writes nothing, so stored
        // rows stay.
        if (beans == null || beans.size() == 0) return null;

        List<ChatList> chatList = new ArrayList<>();
        int size = beans.size();
        for (int i=0;i<size;i++) {
            chatList.add(ChatListConverter.fromListBean(beans.get(i)));
        }
        // The whole batch goes in one transaction. Rows whose key exists are overwritten and other
        // stored rows are kept, so chats missing from the list are not removed.
        saveChatList(chatList);
        return chatList;
    }

    public static void saveChatList(Iterable<ChatList> data) {
        CoreManager.getDatabase().getChatListDao().insertOrReplaceInTx(data);
    }

    public static void deleteChatById(String id) {
        if (id == null) return;
        // Deletes by primary key. A null id returns early instead of reaching the DAO.
        CoreManager.getDatabase().getChatListDao().deleteByKey(id);
    }

    public static void insertChat(ChatList chatList) {
        CoreManager.getDatabase().getChatListDao().insertOrReplace(chatList);
    }

    public static List<ChatList> mergeAndSaveChatList(List<ChatListBean> beans) {
        if (beans == null || beans.size() == 0) return null;
        List<ChatList> chatList = new ArrayList<>();
        int size = beans.size();
        for (int i=0;i<size;i++) {
            ChatListBean bean = beans.get(i);
            ChatList newChat = ChatListConverter.fromListBean(bean);
            // One query per bean, so n beans cost n lookups before the single batch write.
            ChatList oldChat = findChatById(bean.getId());
            // The tag and memo are copied from the stored row so a server refresh keeps them. A
            // bean with no stored row, or a null conversion, is added unchanged.
            if (newChat != null && oldChat != null) {
                newChat.setTag(oldChat.getTag());
                newChat.setMemo(oldChat.getMemo());
            }
            chatList.add(newChat);
        }
        // Same transactional insert-or-replace as saveChatList.
        saveChatListInTx(chatList);
        return chatList;
    }

    public static void saveChatListInTx(Iterable<ChatList> data) {
        CoreManager.getDatabase().getChatListDao().insertOrReplaceInTx(data);
    }

    public static List<ChatList> loadAllChats() {
        return CoreManager.getDatabase().getChatListDao().loadAll();
    }

    public static ChatListResp getChatListResp() {
        ChatListResp resp = null;
        List<ChatList> chatList = loadAllChats();
        // Returns null, not an empty response, when no rows are stored.
        if (chatList != null && chatList.size() > 0) {
            resp = new ChatListResp();
            for (int i = 0; i < chatList.size(); i++) {
                resp.add(ChatListConverter.toListResp(chatList.get(i)));
            }
        }
        return resp;
    }

    public static ChatList findChatById(String id) {
        if (id == null) return null;
        // unique gives null when no row has this id.
        return CoreManager.getDatabase().getChatListDao().queryBuilder().where(ChatListTableDao.Properties.Id.eq(id)).unique();
    }

    public static void updateChat(ChatList message) {
        if (message == null) return;
        CoreManager.getDatabase().getChatListDao().update(message);
    }

    /**
     * Like the other update helpers it reads, modifies and writes back. For an unknown id it
     * returns null and inserts nothing.
     */
    public static ChatList updateChatFlags(String id, int msgType, int state, int muted) {
        ChatList chatList = findChatById(id);
        if (chatList != null) {
            chatList.setMsgType(msgType);
            chatList.setState(state);
            chatList.setMuted(muted);
            // The row was just loaded, so the update by key finds it.
            updateChat(chatList);
        }
        return chatList;
    }

    public static ChatList updateChatStatus(String id, int status) {
        ChatList chatList = findChatById(id);
        if (chatList != null) {
            chatList.setFlag(status);
            updateChat(chatList);
        }
        return chatList;
    }


    /**
     * buzzcount is written as the unread count and extra as the last message.
     */
    public static ChatList updateChatExtra(String id, int buzzcount, String extra) {
        ChatList chatList = findChatById(id);
        if (chatList != null) {
            chatList.setUnreadCount(buzzcount);
            chatList.setLastMsg(extra);
            updateChat(chatList);
        }
        return chatList;
    }

}
