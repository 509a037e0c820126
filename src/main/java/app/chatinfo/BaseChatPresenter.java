/*
 * Binds the shared presenter base to the chat model and chat view types, passing the event-bus
 * flag through unchanged.
 */
package app.chatinfo;

import app.mvp2.BasePresenter;

/**
 * 会话业务 Presenter 基类。
 */
public abstract class BaseChatPresenter extends
        BasePresenter<ChatInfoModel, ChatView> {

    public BaseChatPresenter(ChatInfoModel model, ChatView view, boolean subscribeEventBus) {
        super(model, view, subscribeEventBus);
    }
}
