/*
 * Implements chat activation as an HTTP post and also fetches chat item info over the IM
 * connection. Activation relays the HTTP success or failure to the caller's callback. Item info is
 * asynchronous: requestChatItemInfo records the link id and callback and sends a request packet,
 * and the event-bus handler later delivers only the matching response. release clears that pending
 * state.
 */
package app.chatsession;

import app.http2.SimpleResponseCallback;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ActChatReq;
import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import app.packet.PacketFactory;
import im.ImClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActChatModelImpl extends ActChatModel {

    private String chatLinkId;
    private Callback<WxChatItemInfoResp> pendingCallback;

    public ActChatModelImpl() {
        // The true flag is the base model's enableEvents; the @Subscribe handler below depends on
        // event delivery to receive item-info responses.
        super(true);
    }

    @Override
    public void release() {
        super.release();
        // With the callback and link id cleared, a late item-info response finds no match and is
        // dropped.
        pendingCallback = null;
        chatLinkId = null;
    }

    @Override
    public void requestActChat(String chatLinkId, final Callback<ActChatResp> callback) {
		BaseReq req = ActChatReq.create(chatLinkId);
		req.setTag(this);
		req.post(new SimpleResponseCallback<ActChatResp>() {
			@Override
			public void onSuccess(ActChatResp result) {
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(String errorMsg) {
				callback.onError(errorMsg);
			}
		});
    }


    /**
     * Asks for the chat's item info; onWxChatItemInfoResp hands the answer for this chat to the
     * callback.
     */
    public void requestChatItemInfo(String chatLinkId, Callback<WxChatItemInfoResp> callback) {
        this.chatLinkId = chatLinkId;
        this.pendingCallback = callback;
        ImClient.getInstance().send(PacketFactory.create(new WxChatItemInfoReq(chatLinkId)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxChatItemInfoResp(WxChatItemInfoResp wxChatItemInfoResp) {
        // Responses for any other chat are ignored, so only the most recently requested link id
        // reaches the callback. A second request sent before the first reply replaces the pending
        // one.
        if (!wxChatItemInfoResp.chatlinkid.equals(this.chatLinkId)) {
            return;
        }
        if (pendingCallback != null) {
            pendingCallback.onSuccess(wxChatItemInfoResp);
        }
    }
}
