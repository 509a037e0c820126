/*
 * Declares the model contract for activating a chat session by its link id, with the activation
 * response returned through a callback.
 */
package app.chatsession;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.ActChatResp;

public abstract class ActChatModel extends BaseModel {

	public ActChatModel(boolean enableEvents) {
		super(enableEvents);
	}

	/**
	 * 激活会话
	 */
	public abstract void requestActChat(String chatLinkId, Callback<ActChatResp> callback);
}
