/*
 * Turns a focus notification into stored Focus rows and a chat-table event. onFocus hands the work
 * to CoreManager.post, and the posted task runs handleFocus. handleFocus converts the
 * notification's map into Focus entries and replaces the whole stored focus list with them. It
 * then flags each chat whose status is "1" and dispatches one event for the flagged chats. The
 * shared instance is reached through Holder.
 */
package app.im.notify;

import app.chat.db.ChatList;
import app.chat.db.Focus;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.FocusRepository;

import com.oblaria.imclient.model.body.wx.WxFocusNtf;

import event.ChatTableEvent;
import event.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 焦点通知处理
 */
public class FocusNotifyHandler {
    public static FocusNotifyHandler getInstance() {
        return Holder.getInstance();
    }

    public FocusNotifyHandler() {
    }

    public void onFocus(WxFocusNtf focusNtf) {
        CoreManager.post(() -> dispatchFocus(focusNtf));
    }

    private void dispatchFocus(WxFocusNtf focusNtf) {
        handleFocus(focusNtf);
    }

    /**
     * Order matters: the stored list is replaced before any chat is flagged. No event goes out
     * when filterActive returns null, which happens for a null or empty focus list.
     */
    public final void handleFocus(WxFocusNtf ntf) {
        List<Focus> focusList = extractFields(ntf);
        persistEntries(focusList);
        List<ChatList> chatList = filterActive(focusList);

        if (chatList != null) {
            ChatTableEvent event = ChatTableEvent.ofFocus(chatList);

            Dispatcher.dispatch(event);
        }
    }

    /**
     * The stored list is cleared first, so afterwards it holds only this notification's entries;
     * entries from an earlier notification are not merged in.
     */
    public final void persistEntries(List<Focus> focusList) {
        FocusRepository.clearFocusList();
        FocusRepository.saveFocusList(focusList);
    }

    /**
     * Each map entry becomes one Focus with the key as its uuid and the value as its status, so
     * {"a":"1","b":"0"} yields two entries. A null notification or a null map gives null rather
     * than an empty list.
     */
    public final List<Focus> extractFields(WxFocusNtf ntf) {
        if (ntf == null) {
            return null;
        }
        Map<String, String> fields = ntf.getFocusMap();
        if (fields == null) {
            return null;
        }
        List<Focus> entries = new ArrayList<>(fields.size());
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            String uuid = entry.getKey();
            String status = entry.getValue();
            entries.add(new Focus(uuid, status));
        }

        return entries;
    }

    /**
     * Only entries whose value equals "1" get their chat flags updated, with the arguments 0, 0,
     * 1. Chats for which the repository returns null are dropped, so for a non-empty input the
     * result may be empty but is never null.
     */
    public final List<ChatList> filterActive(List<Focus> focusList) {
        if (focusList == null || focusList.size() == 0) {
            return null;
        }

        List<ChatList> result = new ArrayList<>(2);
        for (Focus field : focusList) {
            if ("1".equals(field.getValue())) {
                ChatList chat = ChatListRepository.updateChatFlags(
                        field.getKey(), 0, 0, 1);
                if (chat != null) {
                    result.add(chat);
                }
            }
        }

        return result;
    }

    public static class Holder {

        public static final FocusNotifyHandler instance = new FocusNotifyHandler();

        public static FocusNotifyHandler getInstance() {
            return instance;
        }
    }
}
