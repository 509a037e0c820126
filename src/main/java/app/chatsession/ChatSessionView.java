/*
 * View contract for the chat session screen: it receives chat info and business id updates,
 * reports its link id and activity, and dismisses the chat.
 */
package app.chatsession;

import app.base.BaseActivity;
import app.mvp2.BaseView;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

public interface ChatSessionView extends BaseView {

    void showChatInfo(WxChatItemInfoResp wxChatItemInfoResp);

    void bindBizId(String chatLinkId, String bizId);

    void showBizId(String bizId);

    String getChatLinkId();

    BaseActivity getActivity();

    void dismissChat();
}
