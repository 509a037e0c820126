/*
 * Applies a user operation notification to one chat row, chosen by comparing oper with the
 * OperCodes constants. The removeChat, leaveChat, dissolveChat and quitChat codes delete the row.
 * setTop, cancelTop and mute update flag fields, and any other code upserts the row from
 * chatItems. Each dispatched event is tagged with the oper code through setOper. Work runs on the
 * CoreManager task path after onUserOper drops null input.
 */
package app.im.notify;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;

import com.oblaria.imclient.model.body.wx.WxUserOperNtf;

import constants.OperCodes;

import event.ChatTableEvent;
import event.Dispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人消息
 */
public class UserOperHandler {
    public static UserOperHandler getInstance() {
        return Holder.getInstance();
    }

    public UserOperHandler() {
    }

    public void onUserOper(WxUserOperNtf operNtf) {
        if (operNtf == null) {
            return;
        }

        CoreManager.post(() -> dispatchOper(operNtf));
    }

    private void dispatchOper(WxUserOperNtf operNtf) {
        handleUserOper(operNtf);
    }



    public final void handleUserOper(WxUserOperNtf operNtf) {
        // oper is compared with each constant in turn; a value matching none of the branches falls
        // through to the chatItems branch at the end.
        if (operNtf.oper == OperCodes.removeChat ||
                operNtf.oper == OperCodes.leaveChat ||
                operNtf.oper == OperCodes.dissolveChat ||
                operNtf.oper == OperCodes.quitChat
        ) {
            ChatList chat = ChatListRepository.findChatById(operNtf.chatlinkid);
            // Nothing is dispatched when the row is already absent locally.
            if (chat != null) {
                ChatListRepository.deleteChatById(operNtf.chatlinkid);

                ChatTableEvent event = ChatTableEvent.ofRemoved(chat);
                event.setOper(operNtf.oper);
                Dispatcher.dispatch(event);
            }
        } else if (operNtf.oper == OperCodes.setTop){
            // topTime stays null if operbizdata is not valid JSON. If the JSON lacks "toptime",
            // optString returns its default instead of throwing.
            String topTime = null;
            try {
                JSONObject jsonObject = new JSONObject(operNtf.operbizdata);
                topTime = jsonObject.optString("toptime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // setTop passes 1 with the top time, while cancelTop passes 2 with null. When the
            // repository returns null, no event is sent.
            ChatList chat = ChatListRepository.updateChatExtra(operNtf.chatlinkid, 1, topTime);
            if (chat != null) {
                ChatTableEvent event = ChatTableEvent.ofChat(chat);

                event.setOper(operNtf.oper);

                Dispatcher.dispatch(event);
            }
        } else if (operNtf.oper == OperCodes.cancelTop){
            ChatList chat = ChatListRepository.updateChatExtra(operNtf.chatlinkid, 2, null);
            if (chat != null) {
                ChatTableEvent event = ChatTableEvent.ofChat(chat);

                event.setOper(operNtf.oper);

                Dispatcher.dispatch(event);
            }
        } else if (operNtf.oper == OperCodes.mute){
            // Mute sets status 1 through updateChatStatus; a null result again suppresses the
            // event.
            ChatList chat = ChatListRepository.updateChatStatus(operNtf.chatlinkid, 1);
            if (chat != null) {
                ChatTableEvent event = ChatTableEvent.ofChat(chat);

                event.setOper(operNtf.oper);

                Dispatcher.dispatch(event);
            }
        } else {
            // A row missing locally is built from chatItems and inserted, and an existing one is
            // filled and updated. The null check that follows guards the converter's result before
            // the event is sent.
            if (operNtf.chatItems != null) {
                ChatList chat = ChatListRepository.findChatById(operNtf.chatItems.getId());

                if (chat != null) {
                    ChatListConverter.fillFromChatItems(chat, operNtf.chatItems);
                    ChatListRepository.updateChat(chat);
                } else {
                    chat = ChatListConverter.fromChatItems(operNtf.chatItems);
                    ChatListRepository.insertChat(chat);
                }
                if (chat != null) {
                    ChatTableEvent event = ChatTableEvent.ofChat(chat);

                    event.setOper(operNtf.oper);

                    Dispatcher.dispatch(event);
                }
            }
        }
    }

    public static class Holder {

        public static final UserOperHandler instance = new UserOperHandler();

        public static UserOperHandler getInstance() {
            return instance;
        }
    }
}
