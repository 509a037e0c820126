/*
 * Static helpers for the chat message table. They delete messages by chat link, group or uuid,
 * save converted friend and group notifications, and load a conversation window. Most writes catch
 * exceptions and only print the stack trace, so callers are not told of failures.
 * loadRecentMessages joins the newest ten sent messages, oldest first, with the conversation's
 * unexpired unsent messages. As a side effect it deletes unsent ones that are past the limit or
 * have no expire time.
 */
package app.data.repo;

import com.oblaria.db.table.ChatMsgTableDao;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.db.ChatMsg;
import app.convert.MessageConverter;
import app.core.CoreManager;

public class ChatMessageRepository {

    /**
     * =====================================
     * =             操作消息表            =
     * =====================================
     */
    // 根据聊天连接ID删除所有消息
    public static void deleteMessagesByChatLinkId(String chatLinkId) {
        // A null id is a no-op.
        if (chatLinkId == null) return;
        try {
            // Loads the matching rows and deletes them in one transaction. An empty list deletes
            // nothing.
            List<ChatMsg> chatMsgList = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Chatlinkid.eq(chatLinkId)).build().list();
            CoreManager.getDatabase().getChatMsgDao().deleteInTx(chatMsgList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据群聊ID删除所有消息
    public static void deleteMessagesByGroupId(Long groupId) {
        if (groupId == null) return;
        try {
            // Same load-then-delete pattern, keyed on the G column.
            List<ChatMsg> chatMsgList = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.G.eq(groupId)).build().list();
            CoreManager.getDatabase().getChatMsgDao().deleteInTx(chatMsgList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void deleteMessageByUuid(String uuid) {
        if (uuid == null) return;
        try{
            // 先查询记录
            List<ChatMsg> messageList = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Uuid.eq(uuid)).build().list();
            if (messageList != null && !messageList.isEmpty()) {
                CoreManager.getDatabase().getChatMsgDao().deleteInTx(messageList);

                ChatMsg message = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Uuid.eq(uuid)).unique();
                if(message != null){
                    CoreManager.getDatabase().getChatMsgDao().delete(message);
                }

            }
        } catch (Exception e){
            e.printStackTrace();
            // 查询删除失败时直接执行SQL删除
            try {
                // Runs only if the query or delete above threw. It retries with a raw delete,
                // binding uuid as an argument rather than building it into the SQL.
                CoreManager.getDatabase().getDatabase().execSQL("DELETE FROM CHAT_MSG_TABLE WHERE UUID = ?", new String[]{uuid});
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void saveFriendChatNtf(WxFriendChatNtf chatNtf){
        if (chatNtf == null){
            return;
        }
        try {
            // Converter exceptions are caught here as well, so a bad notification is dropped after
            // a stack trace.
            saveMessage(MessageConverter.toFriendMsg(chatNtf));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void saveGroupChatNtf(WxGroupChatNtf chatNtf){
        if (chatNtf == null){
            return;
        }
        try {
            saveMessage(MessageConverter.toGroupMsg(chatNtf));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void saveMessage(ChatMsg message) {
        if (message == null) return;
        try{
            // Overwrites any row with the same primary key instead of adding a second one.
            CoreManager.getDatabase().getChatMsgDao().insertOrReplace(message);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void saveMessages(List<ChatMsg> messageList) {
        // An empty list passes through. A null one is ignored.
        if (messageList == null) return;
        try {
            CoreManager.getDatabase().getChatMsgDao().insertOrReplaceInTx(messageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<ChatMsg> loadRecentMessages(String chatlinkId) {
        // 先加载最近的10条消息
        List<ChatMsg> messageList = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Chatlinkid.eq(chatlinkId), ChatMsgTableDao.Properties.IsLocalUnSended.eq(false)).orderDesc(ChatMsgTableDao.Properties.T).limit(10).build().list();
        // Reversed into ascending order. For example, with sent messages at T=1..15 the query
        // gives 15..6 and the list becomes 6..15.
        Collections.reverse(messageList);
        // 查询所有未发送的消息
        List<ChatMsg> unsentList = CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Chatlinkid.eq(chatlinkId), ChatMsgTableDao.Properties.IsLocalUnSended.eq(true)).build().list();

        // 分离出超过10分钟的失败消息并删除
        long currentTime = System.currentTimeMillis();
        List<ChatMsg> unsentToLoad = new ArrayList<>();
        List<ChatMsg> toDelete = new ArrayList<>();
        // A message is dropped when expireTime is missing or more than 600000 ms past. For
        // example, an expireTime 11 minutes ago gives 660000 > 600000 and is deleted, while one 9
        // minutes ago is kept.
        for (ChatMsg msg : unsentList) {
            // 如果没有记录 expireTime，或已过期，则删除
            if (msg.expireTime == null || (currentTime - msg.expireTime) > 600000L) { // 10分钟超时
                toDelete.add(msg);
            } else {
                unsentToLoad.add(msg);
            }
        }

        // 删除过期失败消息
        if (!toDelete.isEmpty()) {
            try {
                // If this delete fails the error is only printed. The expired messages are still
                // left out of the returned list.
                CoreManager.getDatabase().getChatMsgDao().deleteInTx(toDelete);
                for (ChatMsg expiredMsg : toDelete) {
                    LogUtils.log("MyTest", "自动删除超过2小时的失败消息，uuid: " + expiredMsg.ext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 合并十条消息与未过期的未发送消息
        messageList.addAll(unsentToLoad);
        // Unsent messages are appended after the ten in query order, not merged by T, so they
        // always come last.
        return messageList;
    }

    public static ChatMsg findMessageByUuid(String uuid) {
        // uuid goes straight into the query with no null check. Returns null when nothing matches.
        return CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Uuid.eq(uuid)).unique();
    }

    public static ChatMsg findUnsentMessageByUuid(String uuid) {
        // Matches only rows still flagged unsent, so a message that has been sent returns null.
        return CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Uuid.eq(uuid), ChatMsgTableDao.Properties.IsLocalUnSended.eq(true)).unique();
    }

    public static List<ChatMsg> findUnsentMessagesByChatLinkId(String chatLinkId) {
        return  CoreManager.getDatabase().getChatMsgDao().queryBuilder().where(ChatMsgTableDao.Properties.Chatlinkid.eq(chatLinkId), ChatMsgTableDao.Properties.IsLocalUnSended.eq(true)).build().list();
    }

    public static void updateMessage(ChatMsg message) {
        if (message == null) return;
        try {
            // Writes an existing row by key. Failures are only printed.
            CoreManager.getDatabase().getChatMsgDao().update(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
