/*
 * Binds BasePresenter to the ChatListDataSource model and ChatListView view that ChatListPresenter
 * uses.
 */
package app.chat.list;

import app.mvp2.BasePresenter;

public abstract class ChatListPresenterBase extends BasePresenter<ChatListDataSource, ChatListView> {

    public ChatListPresenterBase(ChatListDataSource model, ChatListView view, boolean includeChild) {
        super(model, view, includeChild);
    }
}
