/*
 * Implements the chat model over two channels. Activation is an HTTP post whose callback results
 * are relayed unchanged. Item info and friend online status are requested by sending IM packets,
 * and their answers come back later as pushed events handled on the main thread. The latest chat
 * id and callbacks are kept in fields, and a pushed response reaches its callback only when its
 * chatlinkid equals the stored chat id. Only loadChatItemInfo stores that id, so it must run
 * before either kind of push can be matched.
 */
package app.chatinfo;

import im.ImClient;
import org.greenrobot.eventbus.Subscribe;
import app.http2.SimpleResponseCallback;
import packet.Packet;
import app.packet.PacketFactory;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ActChatReq;
import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineReq;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;

import org.greenrobot.eventbus.ThreadMode;

public class ChatInfoModelImpl extends ChatInfoModel {

    // 当前请求的 chatId 及回调，收到对应 chatId 的推送时回调
    public String chatLinkId;
    /**
     * Only the most recent callback is kept; a second loadChatItemInfo replaces the first, so an
     * earlier caller receives nothing more.
     */
    public Callback<WxChatItemInfoResp> chatItemCallback;
    public Callback<WxFriendOnlineResp> friendOnlineCallback;

    public ChatInfoModelImpl() {
        // Passing true subscribes this model to the event bus, which is how the two @Subscribe
        // handlers below receive pushed responses.
        super(true);
    }

    @Override
    public void release() {
        super.release();
        chatItemCallback = null;
        chatLinkId = null;
    }

    @Override
    public void loadActChat(String sessionId, final Callback<ActChatResp> callback) {
        BaseReq req = ActChatReq.create(sessionId);
        req.setTag(this);
        req.post(new SimpleResponseCallback<ActChatResp>() {
            @Override
            public void onFailure(String errorMessage) {
                callback.onError(errorMessage);
            }

            @Override
            public void onSuccess(ActChatResp resp) {
                callback.onSuccess(resp);
            }
        });
    }

    @Override
    public void loadChatItemInfo(String chatId, Callback<WxChatItemInfoResp> callback) {
        // A null id returns before anything is stored or sent, so the callback is never invoked.
        if (chatId == null) {
            return;
        }
        // 记录回调，收到对应 chatId 的 WxChatItemInfoResp 时直接回调
        this.chatLinkId = chatId;
        this.chatItemCallback = callback;

        Packet packet = PacketFactory.create(new WxChatItemInfoReq(chatId));
        ImClient.getInstance().send(packet);
    }

    @Override
    public void loadFriendOnline(String sessionId, Callback<WxFriendOnlineResp> callback) {
        if (sessionId == null) return;
        // The id is not recorded here; the push handler compares against the chatLinkId stored by
        // loadChatItemInfo.
        this.friendOnlineCallback = callback;
        ImClient.getInstance().send(PacketFactory.create(new WxFriendOnlineReq(sessionId)));
    }

    /**
     * 接收推送的 WxChatItemInfoResp，检查 chatId 匹配后回调。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxChatItemInfoResp(WxChatItemInfoResp resp) {
        // Calling equals on the response's id drops a push for another chat and any push that
        // arrives before an id is stored. For example, stored "a" and incoming "b" returns here.
        if (!resp.chatlinkid.equals(chatLinkId)) {
            return;
        }
        // The callback stays registered after it fires, so every later matching push is delivered
        // as well.
        if (chatItemCallback != null) {
            chatItemCallback.onSuccess(resp);
        }
    }

    /**
     * 接收推送的 WxFriendOnlineResp，检查 chatId 匹配后回调。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendOnlineResp(WxFriendOnlineResp resp) {
        // Matches against the id stored by loadChatItemInfo, not against the sessionId given to
        // loadFriendOnline.
        if (!resp.chatlinkid.equals(chatLinkId)) {
            return;
        }
        if (friendOnlineCallback != null) {
            friendOnlineCallback.onSuccess(resp);
        }
    }
}
