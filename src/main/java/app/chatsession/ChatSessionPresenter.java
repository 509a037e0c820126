/*
 * Presenter for a chat session screen. HTTP activation yields a chat id, which is then opened;
 * opening or reloading loads chat info from local storage through ChatInfoLoader. The opened link
 * id is kept for later reloads. The hosting activity is closed when activation fails, when the
 * user is removed from a group or it is dissolved, or when a close event arrives.
 */
package app.chatsession;

import android.app.Activity;

import app.chat.db.ChatList;
import app.common2.StringUtils;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.model.pair.CloseChatEvent;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxFriendErrorNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;

import event.ChatTableEvent;
import event.Dispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatSessionPresenter extends ChatSessionPresenterBase {

	private String chatLinkId;
	/**
	 * Makes the first reloadChat call a no-op; only later calls reload the chat info.
	 */
	private boolean firstLoad = true;

	/**
	 * 构造
	 */
	public ChatSessionPresenter(ChatSessionView view) {
		super(new ActChatModelImpl(), view, true);
	}

	@Override
	public void activateChat(String chatLinkId) {
		getModel().requestActChat(chatLinkId, new BaseModel.Callback<ActChatResp>() {
			@Override
			public void onSuccess(ActChatResp activeChatResp) {
				// The chat id from the activation response becomes the link id that is opened and
				// kept for reloads.
				openChat(activeChatResp.chat.id);
			}

			@Override
			public void onError(String errorMsg) {
				ToastHelper.showLong("激活会话失败");
				if (getView() == null) {
					return;
				}
				Activity activity = getView().getActivity();
				// The activity is finished only while it is still alive, so a screen that is
				// already closing is not finished a second time.
				if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
					activity.finish();
				}
			}
		});
	}

	/**
	 * 打开会话
	 */
	@Override
	public void openChat(String chatLinkId) {
		this.chatLinkId = chatLinkId;
		// 获取会话信息
		loadChatInfo(chatLinkId, true);
	}

	/**
	 * 获取会话信息
	 */
	@Override
	public void reloadChat() {
		if (firstLoad) {
			firstLoad = false;
			return;
		}
		// A reload before any chat was opened has no link id and does nothing.
		if (chatLinkId != null) {
			// 获取会话信息
			loadChatInfo(chatLinkId, false);
		}
	}

	/**
	 * 关闭会话
	 */
	@Override
	public void closeChat() {
		if (getView() == null) {
			return;
		}
		getView().dismissChat();
	}

	/**
	 * Refreshes the chat list entry for this chat through the dispatcher, then closes the screen.
	 * Any exception is printed and swallowed.
	 */
	private void finishSession() {
		try {
			// 更新会话列表
			ChatList chat = ChatListRepository.findChatById(chatLinkId);
			if (chat != null) {
				// 更新会话列表
				Dispatcher.dispatch(ChatTableEvent.ofChat(chat));
			}

			if (getView() == null) {
				return;
			}
			// 关闭会话
			Activity activity = getView().getActivity();
			if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取会话信息
	 */
	private void loadChatInfo(String chatLinkId, boolean bindBizId) {
		CoreManager.post(new ChatInfoLoader(this, chatLinkId, bindBizId));
	}

	/**
	 * 关闭会话事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseChatEvent(CloseChatEvent event) {
		Activity activity = getView().getActivity();
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 错误报文
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxFriendErrorNtf(WxFriendErrorNtf wxFriendErrorNtf) {
		if (getView() == null) {
			return;
		}
		// Notices for a chat other than the one the view currently shows are ignored.
		if (!StringUtils.equals(wxFriendErrorNtf.chatlinkid, getView().getChatLinkId())) {
			return;
		}
		if (wxFriendErrorNtf.getCode() == WxFriendErrorNtf.Code.NOT_IN_GROUP_OR_EMPTY) {
			ToastHelper.showLong(wxFriendErrorNtf.msg);
			// The refresh and close run through CoreManager.post rather than directly inside this
			// main-thread handler.
			CoreManager.post(() -> finishSession());
		}
	}

	/**
	 * 群操作事件更新
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxGroupOperNtf(WxGroupOperNtf wxGroupOperNtf) {
		// An oper code that valueOf maps to null is ignored.
		WxGroupOperNtf.Oper OperValue = WxGroupOperNtf.Oper.valueOf(wxGroupOperNtf.oper);
		if (OperValue == null) {
			return;
		}
		switch (OperValue) {
			case KICK_OUT_GROUP:
			case UNGROUP:
				if (getView() == null) {
					return;
				}
				Activity activity = getView().getActivity();
				if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
					activity.finish();
				}
				break;
			case REJOIN_GROUP:
				// Rejoining reloads the chat info, but as the first reloadChat call it would be
				// skipped.
				reloadChat();
				break;
			default:
		}
	}
}
