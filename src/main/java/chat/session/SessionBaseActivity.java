package chat.session;

import android.os.Bundle;
import android.widget.TextView;

import com.chat.app.R;
import com.oblaria.httpclient.model.request.LeaveChatReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxFriendOnlineResp;

import app.base.BaseActivity;
import app.chatinfo.ChatInfoPresenter;
import app.chatinfo.ChatView;
import app.http2.SimpleResponseCallback;
import conversation.ChatType;
import session.ChatSession;

/**
 * A chat screen: activates the chat with the user or group that it was started for, then shows
 * the chat's fragment and title. While it is open, ChatSession names its chat, so that no
 * notification is raised for the messages shown here.
 */
public abstract class SessionBaseActivity extends BaseActivity implements ChatView {

    public ChatInfoPresenter presenter;
    public WxChatItemInfoResp chatItemInfo;
    public SessionBaseFragment fragment;
    public String chatLinkId;

    /**
     * The user's or group's id that the chat is activated with.
     */
    public abstract String getSessionId();

    public abstract ChatType getChatType();

    public abstract SessionBaseFragment createFragment(String chatLinkId);

    /**
     * The settings of the chat (one-to-one) or the group's info.
     */
    public abstract void openChatInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_session_activity);
        findViewById(R.id.session_back).setOnClickListener(v -> finish());
        findViewById(R.id.session_more).setOnClickListener(v -> {
            if (chatLinkId != null) {
                openChatInfo();
            }
        });
        presenter = new ChatInfoPresenter(this);
        presenter.activateSession(getSessionId());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatLinkId != null) {
            ChatSession.setCurrentChatLinkId(chatLinkId);
        }
        // Back from the settings or the group's info: they may have changed the chat.
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        if (chatLinkId != null && chatLinkId.equals(ChatSession.getCurrentChatLinkId())) {
            ChatSession.setCurrentChatLinkId(null);
        }
        if (chatLinkId != null) {
            // The server ends the chat's focus, so that new messages count as unread again.
            new LeaveChatReq(chatLinkId).post(new SimpleResponseCallback<>());
        }
    }

    @Override
    public void onChatIdReady(String chatId) {
        chatLinkId = chatId;
        ChatSession.setCurrentChatLinkId(chatId);
        fragment = createFragment(chatId);
        fragment.setContainerId(R.id.session_fragment_container);
        attachFragment(fragment);
    }

    @Override
    public void showChatItemInfo(WxChatItemInfoResp data) {
        setChatItemInfo(data);
        if (data.data != null) {
            ((TextView) findViewById(R.id.session_title)).setText(data.data.name);
        }
        if (fragment != null && fragment.getView() != null) {
            fragment.resetUI();
        }
    }

    @Override
    public void showFriendOnline(WxFriendOnlineResp data) {
    }

    @Override
    public void closeChat() {
        finish();
    }

    public WxChatItemInfoResp getChatItemInfo() {
        return chatItemInfo;
    }

    public void setChatItemInfo(WxChatItemInfoResp chatItemInfo) {
        this.chatItemInfo = chatItemInfo;
    }

    /**
     * Ends the pull-down of the message list.
     */
    public void stopRefreshing() {
        if (fragment != null && fragment.getChatHelper() != null) {
            fragment.getChatHelper().setRefreshing(false);
        }
    }
}
