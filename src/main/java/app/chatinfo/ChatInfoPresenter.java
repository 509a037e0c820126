/*
 * Drives the chat info screen. activateSession posts the activation request and, on success,
 * passes the returned chat id to setChatId. setChatId stores the id, starts the item-info and
 * friend-online loads through the model, and tells the view the id is ready. Results reach the
 * view only while one is attached. refresh and refreshFriendOnline reuse the stored chatId, and a
 * CloseChatEvent from the event bus finishes the hosting activity.
 */
package app.chatinfo;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;
import app.model.pair.CloseChatEvent;
import app.mvp2.BaseModel.Callback;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.response.ActChatResp;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话业务 Presenter：激活会话（获取 chatId），加载会话项信息和好友在线状态，
 * 结果通过 ChatView 接口回调。
 */
public class ChatInfoPresenter extends BaseChatPresenter {

    public String chatId;
    /**
     * Starts true so the first refresh call is ignored; every later call reloads.
     */
    public boolean skipFirstLoad = true;

    public ChatInfoPresenter(ChatView view) {
        // Each presenter builds its own model; true subscribes the presenter to the event bus so
        // onCloseChatEvent is called.
        super(new ChatInfoModelImpl(), view, true);
    }

    /**
     * 激活会话：调用 HTTP 接口获取 chatId。成功后加载会话项信息和好友在线状态。
     */
    public void activateSession(String chatId) {
        getModel().loadActChat(chatId, new Callback<ActChatResp>() {
            @Override
            public void onError(String errorMessage) {
                ToastHelper.showLong("激活会话失败");
                if (getView() != null) {
                    Activity activity = getView().getActivity();
                    // The activity is finished only if it is neither finishing nor destroyed, so a
                    // failure that arrives after the screen has closed does nothing more.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
            }

            @Override
            public void onSuccess(ActChatResp resp) {
                // The id used from here on comes from resp.chat, not from the argument passed to
                // activateSession.
                setChatId(resp.chat.id);
            }
        });
    }

    /**
     * 设置 chatId，加载会话项信息和好友在线状态。
     */
    public void setChatId(String chatId) {
        this.chatId = chatId;
        // Item info is requested first because that call records the id the model uses to match
        // both kinds of pushed response.
        loadChatItemInfo(chatId);
        loadFriendOnline(chatId);
        if (getView() != null) {
            getView().onChatIdReady(chatId);
        }
    }

    /**
     * 刷新会话项信息。
     * 首次调用跳过；之后的调用才重新拉取最新数据。
     */
    public void refresh() {
        // Example: the first call sets the flag to false and returns; the second call reloads item
        // info if a chatId has been set.
        if (skipFirstLoad) {
            skipFirstLoad = false;
            return;
        }
        // Copied to a local so the null check and the load use the same value.
        final String chatId = this.chatId;
        if (chatId != null) {
            loadChatItemInfo(chatId);
        }
    }

    /**
     * 加载会话项信息，结果回调给 View。
     */
    public final void loadChatItemInfo(final String chatId) {
        getModel().loadChatItemInfo(chatId, new Callback<WxChatItemInfoResp>() {
            @Override
            public void onSuccess(WxChatItemInfoResp data) {
                super.onSuccess(data);
                // A view detached before the push arrives receives nothing.
                if (getView() != null) {
                    getView().showChatItemInfo(data);
                }
            }
        });
    }

    /**
     * 加载好友在线状态，结果回调给 View。
     */
    public final void loadFriendOnline(String sessionId) {
        getModel().loadFriendOnline(sessionId, new Callback<WxFriendOnlineResp>() {
            @Override
            public void onSuccess(WxFriendOnlineResp data) {
                super.onSuccess(data);
                if (getView() != null) {
                    getView().showFriendOnline(data);
                }
            }
        });
    }

    public void closeChat() {
        if (getView() != null)
            getView().closeChat();
    }

    public void refreshFriendOnline() {
        final String chatId = this.chatId;
        if (chatId != null) {
            loadFriendOnline(chatId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseChatEvent(CloseChatEvent event) {
        // Finishes the host activity unless it is missing or already finishing.
        Activity activity = getView().getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

}
