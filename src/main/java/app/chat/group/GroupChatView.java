/*
 * View contract the screenshot presenter reads for the chat type, peer id and group id.
 */
package app.chat.group;

import conversation.ChatType;

import app.mvp2.BaseView;

public interface GroupChatView extends BaseView {
    String getPeerId();
    String getGroupId();
    ChatType getChatType();
}
