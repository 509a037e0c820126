package app.message;

import chat.session.SessionBaseActivity;

/**
 * Gets the chat screen's activity and the chat id on attach.
 */
public abstract class ChatAttachListener implements MsgType {
    public SessionBaseActivity base;
    public String chatId;
}
