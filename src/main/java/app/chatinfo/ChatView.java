/*
 * Declares what the chat presenter calls back on: the ready chat id, the pushed item info and
 * online status, a close request, and the hosting activity used to finish the screen.
 */
package app.chatinfo;

import app.base.BaseActivity;
import app.mvp2.BaseView;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;

/**
 * 会话 View 接口，定义会话激活结果的回调方法。
 */
public interface ChatView extends BaseView {

    void onChatIdReady(String chatId);

    void showChatItemInfo(WxChatItemInfoResp data);

    void showFriendOnline(WxFriendOnlineResp data);

    void closeChat();

    BaseActivity getActivity();
}
