package app.message;

import android.content.Intent;

import chat.session.SessionBaseActivity;

import conversation.ChatType;

/**
 * Gets the chat it belongs to on attach, and the screen's activity results.
 */
public abstract class ChatResultListener implements MsgType {
    public SessionBaseActivity base;
    public ChatType chatType;
    public String chatId;

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
