/*
 * Abstract chat list model with two loaders, one from the network and one from the local cache,
 * each reporting a ChatListResp through a BaseModel callback.
 */
package app.chat.list;

import com.oblaria.httpclient.model.response.ChatListResp;

import app.mvp2.BaseModel;

public abstract class ChatListDataSource extends BaseModel {

    public ChatListDataSource(boolean free) {
        super(free);
    }

    public abstract void loadFromNetwork(final Callback<ChatListResp> callback);
    public abstract void loadFromCache(final Callback<ChatListResp> callback);
}
