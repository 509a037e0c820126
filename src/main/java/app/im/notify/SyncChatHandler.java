/*
 * Pulls a chat-list sync from the server and mirrors it into the local chat list. runAsync posts
 * handleSync through CoreManager. handleSync requests the sync data, writes it locally while
 * building the result event in buildResult, and then acknowledges the sync item. Listeners get
 * that event only when the acknowledgement succeeds; they get an empty event if it fails or if no
 * data came back.
 */
package app.im.notify;

import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.SynAckReq;
import com.oblaria.httpclient.model.request.SynChatReq;
import com.oblaria.httpclient.model.response.SynChatResp;
import com.oblaria.httpclient.model.response.internal.SynItemBean;

import event.ChatTableEvent;
import event.Dispatcher;

import httpmodel.ApiResponse;

/**
 * 同步消息处理
 */
public class SyncChatHandler {
    public static SyncChatHandler getInstance() {
        return Holder.getInstance();
    }

    public SyncChatHandler() {
    }

    public void runAsync() {
        CoreManager.post(this::handleSync);
    }

    public final void handleSync() {
        SynChatResp resp = requestSynChat(null);
        if (resp == null) {
            Dispatcher.dispatch(ChatTableEvent.empty());
            return;
        }
        // buildResult writes to the chat list before the acknowledgement is sent, so if syncChat
        // then fails, the local writes stay in place while listeners receive the empty event.
        ChatTableEvent event = buildResult(resp);
        boolean success = syncChat(resp);
        if (!success) {
            Dispatcher.dispatch(ChatTableEvent.empty());
        } else {
            Dispatcher.dispatch(event);
        }
    }

    /**
     * Returns null for an unsuccessful HTTP response or a missing body; otherwise it returns the
     * body's data.
     */
    public final SynChatResp requestSynChat(String uuid) {
        ApiResponse<BaseResp<SynChatResp>> apiResp = new SynChatReq(uuid).post();
        if (!apiResp.isSuccessful()) {
            return null;
        }
        BaseResp<SynChatResp> resp = apiResp.getBody();
        if (resp == null) {
            return null;
        }
        return resp.getData();
    }

    /**
     * Returns false when the response or its sync item is absent. Otherwise it returns the result
     * of posting an ack with the item's id as text, so id 42 is sent as "42".
     */
    public final boolean syncChat(SynChatResp resp) {
        SynItemBean bean;
        if (resp != null && (bean = resp.getSynItem()) != null) {
            return sendSynAck(String.valueOf(bean.getId()));
        }
        return false;
    }

    public final boolean sendSynAck(String id) {
        return new SynAckReq(id).post().isSuccessful();
    }

    public final ChatTableEvent buildResult(SynChatResp resp) {
        ChatTableEvent event;
        // With syncType 1 the stored list is cleared first, so mergeAndSaveChatList starts from
        // empty; any other value merges into the rows already stored. The same flag is passed to
        // the event as its first argument.
        boolean success = resp.getSyncType() == 1;
        if (success) {
            ChatListRepository.clearChatList();
        }
        event = ChatTableEvent.create(
                success,
                ChatListConverter.toListResps(ChatListRepository.mergeAndSaveChatList(resp.getChatList())),
                ChatListConverter.toListResps(ChatListRepository.convertAndSaveChatList(resp.getExtraChatList()))
        );

        return event;
    }

    public static class Holder {

        public static final SyncChatHandler instance = new SyncChatHandler();

        public static SyncChatHandler getInstance() {
            return instance;
        }
    }
}
