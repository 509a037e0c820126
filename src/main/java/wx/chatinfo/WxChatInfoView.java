/*
 * View contract for chat info: supplies activity and chat id, shows progress, then displays loaded
 * data.
 */
package wx.chatinfo;

import android.app.Activity;

import app.mvp2.BaseView;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

public interface WxChatInfoView extends BaseView {
    public Activity getActivity();
    public String getChatId();

    public void showProgress();
    public void showChatInfo(WxChatItemInfoResp.DataBean data);
}
