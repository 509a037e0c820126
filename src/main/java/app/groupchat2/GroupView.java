/*
 * Defines what a chat screen supplies to its presenter: the group and chat link ids, the activity
 * and ChatHelper, plus UI calls such as clearing the chat.
 */
package app.groupchat2;

import android.app.Activity;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import wxfriend.MessageBase;

import app.chat.ChatHelper;
import app.mvp2.BaseView;

public interface GroupView extends BaseView {

    String getGroupId();

    String getChatLinkId();

    /**
     * GroupPresenter passes the first pinned entry with status 1, or null with status 0 when there
     * is none.
     */
    void showTopMsg(WxTopMsgGetResp.DataBean dataBean, int status);

    void addMessage(MessageBase messageBase);

    WxChatItemInfoResp getChatItemInfo();

    void setChatItemInfo(WxChatItemInfoResp wxChatItemInfo);

    void hideLoading();

    void clearChat();

    Activity getActivity();

    ChatHelper getChatHelper();
}
