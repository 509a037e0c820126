/*
 * View contract for the chat list: the presenter pushes whole lists, single item changes, group
 * remark updates, load errors and the unread count through it.
 */
package app.chat.list;

import com.oblaria.httpclient.model.response.ChatListResp;

import holder.LabeledFlag;

import app.mvp2.BaseView;

import event.ChatTableEvent;

public interface ChatListView extends BaseView {

    void setUnreadCount(int count);

    void refreshView();

    void showChatList(ChatListResp event);
    void showLoadError();
    void refreshChatItem(ChatTableEvent event);
    void updateGroupRemark(LabeledFlag flag);
}
