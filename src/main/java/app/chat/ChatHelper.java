package app.chat;

import com.base.chat.widget.TmdRefreshView;

import app.chat.msglist.MsgListPresenter;

/**
 * The message list of a chat screen with its pull-down: pulling reloads the chat,
 * setRefreshing(false) ends it.
 */
public class ChatHelper {

    public final TmdRefreshView refreshView;
    public final MsgListPresenter messageList;

    public ChatHelper(TmdRefreshView refreshView, MsgListPresenter messageList) {
        this.refreshView = refreshView;
        this.messageList = messageList;
    }

    public void setOnRefreshListener(TmdRefreshView.OnRefreshListener listener) {
        refreshView.setOnRefreshListener(listener);
        refreshView.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        refreshView.setRefreshing(refreshing);
    }
}
