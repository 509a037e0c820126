/*
 * Declares the three loads a chat model must supply: session activation, chat item info and friend
 * online status, each reporting its outcome through a Callback. The subscribeEventBus flag is
 * forwarded unchanged to the base model.
 */
package app.chatinfo;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;

/**
 * 会话 Model，定义会话激活、会话项信息与好友在线状态的加载。
 */
public abstract class ChatInfoModel extends BaseModel {

    public ChatInfoModel(boolean subscribeEventBus) {
        super(subscribeEventBus);
    }

    /**
     * Takes the session id to activate and reports either the activation response or an error
     * message through the callback.
     */
    public abstract void loadActChat(String sessionId, Callback<ActChatResp> callback);

    /**
     * 加载会话项信息，结果通过推送事件返回。
     */
    public abstract void loadChatItemInfo(String sessionId, Callback<WxChatItemInfoResp> callback);

    /**
     * 加载好友在线状态，结果通过推送事件返回。
     */
    public abstract void loadFriendOnline(String sessionId, Callback<WxFriendOnlineResp> callback);
}
