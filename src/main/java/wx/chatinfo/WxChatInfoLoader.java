/*
 * Abstract model that requests chat info for a chatlink id and hands the response to a callback.
 */
package wx.chatinfo;

import app.mvp2.BaseModel;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

abstract public class WxChatInfoLoader extends BaseModel {
    public WxChatInfoLoader(boolean eventEnabled) {
        super(eventEnabled);
    }

    abstract public void fetchChatInfo(String chatlinkId, Callback<WxChatItemInfoResp> callback);
}
