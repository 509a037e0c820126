/*
 * Abstract presenter base that binds the activation model to the session view. It holds chatInfo,
 * which ChatInfoLoader writes and ChatInfoNotifier reads. Subclasses supply activate, open, reload
 * and close.
 */
package app.chatsession;

import app.mvp2.BasePresenter;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

public abstract class ChatSessionPresenterBase extends BasePresenter<ActChatModel, ChatSessionView> {

    public WxChatItemInfoResp chatInfo;

    public ChatSessionPresenterBase(ActChatModel model, ChatSessionView view, boolean enableEvents) {
        super(model, view, enableEvents);
    }

    public abstract void activateChat(String chatLinkId);

    public abstract void openChat(String chatLinkId);

    public abstract void reloadChat();

    public abstract void closeChat();
}
