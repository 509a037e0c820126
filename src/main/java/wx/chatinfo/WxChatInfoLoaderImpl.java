/*
 * Sends a chat-info request packet through the shared IM client and receives the response as an
 * event-bus event on the main thread. fetchChatInfo records the requested id and callback, which
 * the subscriber uses to filter and deliver responses. Only the most recent id and callback are
 * kept.
 */
package wx.chatinfo;

import im.ImClient;
import packet.Packet;
import app.packet.PacketFactory;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxChatInfoLoaderImpl extends WxChatInfoLoader{
    public String chatId;

    public Callback<WxChatItemInfoResp> callback;

    public WxChatInfoLoaderImpl() {
        // Passes true for event support; the @Subscribe handler below only gets responses while
        // this object is registered on the event bus.
        super(true);
    }

    @Override
    public void fetchChatInfo(String chatlinkId, Callback<WxChatItemInfoResp> callback) {
        // A null id sends nothing, so the callback is never called.
        if(chatlinkId != null) {
            this.chatId = chatlinkId ;
            this.callback = callback;
            Packet packet = PacketFactory.create(new WxChatItemInfoReq(chatlinkId));
            ImClient.getInstance().send(packet);
        }
    }

    // Responses for other chats are ignored
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxChatItemInfoResp(WxChatItemInfoResp resp) {
        if(!resp.chatlinkid.equals(this.chatId)) {
            return;
        }
        if(this.callback != null) {
            this.callback.onSuccess(resp);
        }
    }
}
