/*
 * Applies a group operation notification to the chat list, branching on oper. Codes 1, 5, 6 and 26
 * delete the chat row, send a removal event and delete the chat's messages. Code 9 may clear the
 * chat's last-message fields, and any other code refreshes an existing row from chatItems. Work
 * runs on the CoreManager task path after onGroupOper drops null input, and each change is
 * announced through Dispatcher.
 */
package app.im.notify;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;

import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;

import event.ChatTableEvent;
import event.Dispatcher;

import java.util.Objects;

public class GroupOperHandler {
    public static GroupOperHandler getInstance() {
        return Holder.getInstance();
    }

    public GroupOperHandler() {
    }

    public void onGroupOper(WxGroupOperNtf operNtf) {
        if (operNtf == null) {
            return;
        }

        CoreManager.post(() -> dispatchOper(operNtf));
    }

    private void dispatchOper(WxGroupOperNtf operNtf) {
        handleGroupOper(operNtf);
    }

    public final void handleGroupOper(WxGroupOperNtf operNtf) {
        switch (operNtf.oper){
            // these operations remove the chat and its messages
            case 1:
            case 5:
            case 6:
            case 26: {
                // The row is read before it is deleted so that the removal event can carry it.
                ChatList chat = ChatListRepository.findChatById(operNtf.chatlinkid);
                if (chat != null) {
                    ChatListRepository.deleteChatById(operNtf.chatlinkid);
                    ChatTableEvent event = ChatTableEvent.ofRemoved(chat);
                    Dispatcher.dispatch(event);
                }
                // Messages are deleted even when no chat row was found, so messages for that
                // chatlinkid are removed either way.
                ChatMessageRepository.deleteMessagesByChatLinkId(operNtf.chatlinkid);
                break;
            }
            case 9: {
                ChatList chat = ChatListRepository.findChatById(operNtf.chatlinkid);
                if (chat != null) {
                    // clear the last message when it is the one named in bizdata
                    if (Objects.equals(chat.getRemark(), operNtf.bizdata)) {
                        chat.setAvatar("");
                        chat.setLastMsgTime("");
                        int v = chat.getMsgType();
                        if (v > 0) {
                            chat.setMsgType(v - 1);
                        }
                        ChatListRepository.updateChat(chat);
                    }
                    // The event is dispatched even when bizdata did not match and nothing was
                    // saved.
                    ChatTableEvent event = ChatTableEvent.ofChat(chat);

                    Dispatcher.dispatch(event);
                }
                break;
            }
            default:{
                // The row is looked up by chatItems' own id rather than chatlinkid. Rows missing
                // locally are not inserted on this path; only existing ones are filled and
                // updated.
                if (operNtf.chatItems != null) {
                    ChatList chat = ChatListRepository.findChatById(operNtf.chatItems.getId());
                    if (chat != null) {
                        ChatListConverter.fillFromChatItems(chat, operNtf.chatItems);
                        ChatListRepository.updateChat(chat);

                        ChatTableEvent event = ChatTableEvent.ofChat(chat);
                        Dispatcher.dispatch(event);
                    }
                }
                break;
            }
        }
    }

    public static class Holder {

        public static final GroupOperHandler instance = new GroupOperHandler();

        public static GroupOperHandler getInstance() {
            return instance;
        }
    }
}
