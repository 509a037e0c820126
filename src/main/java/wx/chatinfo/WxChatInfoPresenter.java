/*
 * Abstract presenter pairing a chat-info loader model with a chat-info view, forwarding the event
 * flag.
 */
package wx.chatinfo;

import app.mvp2.BasePresenter;

abstract public class WxChatInfoPresenter extends BasePresenter<WxChatInfoLoader, WxChatInfoView> {
    public WxChatInfoPresenter(WxChatInfoLoader model, WxChatInfoView view, boolean eventEnabled) {
        super(model, view, eventEnabled);
    }
}
