package chat.session;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.chat.app.R;
import com.base.chat.widget.TmdRefreshView;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.base.chat.feature.session.group.adapter.MsgTopAdapter;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivityHost;
import app.data.repo.ChatMessageRepository;
import app.event.EventBus;
import app.message.MessageType;
import chat.filemsg.MessageActionDialog;
import holder.IndexedItem;
import holder.ItemHolder;
import app.base.BaseFragment;
import app.chat.ChatContainer;
import app.chat.ChatHelper;
import app.chat.group.GroupFragmentView;
import app.chat.group.GroupJoinPresenter;
import app.chat.msglist.MsgListPresenter;
import app.groupchat2.GroupView;
import app.upload.UploadPresenter;
import app.upload.UploadView;
import wxfriend.MessageBase;

/**
 * The chat screen's content, shared by the one-to-one and the group chat: the message list with
 * its pull-down, the pinned message bar, the message replied to, and the input bar. The host
 * activity (SessionBaseActivity) opens the chat and calls resetUI once the chat's info is known.
 */
public abstract class SessionBaseFragment extends BaseFragment implements GroupView, UploadView, ChatContainer.Proxy {

    public ChatHelper chatHelper;
    public MsgListPresenter messagePresenter;
    public UploadPresenter uploadPresenter;
    public MessageBase replyMessage;
    public GroupJoinPresenter joinPresenter;

    public abstract String getChatId();

    /**
     * Rebuilds what depends on the chat's info (the input bar with its mentions).
     */
    public abstract void resetUI();

    /**
     * Sends text to the chat; false when it could not go out.
     */
    public abstract boolean matchesQuery(String text);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_session_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messagePresenter = new MsgListPresenter(new ChatContainer(view, this, this));
        chatHelper = new ChatHelper((TmdRefreshView) view.findViewById(R.id.session_refresh_view), messagePresenter);
        uploadPresenter = new UploadPresenter(this);
        view.findViewById(R.id.session_reply_close).setOnClickListener(v -> {
            setReplyMessage(null);
            showReply(null);
        });
        // A long press on a message offers its menu; the menu's reply and a failed message's
        // delete come back on the bus.
        messagePresenter.adapter.setOnItemLongClickListener((adapter, v, position) -> {
            showMessageMenu((MessageBase) adapter.getItem(position));
            return true;
        });
        EventBus.getInstance().getBus().register(this);
    }

    /**
     * The long-press menu of a message: reply, pin, copy (text), recall, delete, forward, add GIF.
     */
    public void showMessageMenu(MessageBase message) {
        if (message == null || getActivity() == null) {
            return;
        }
        new MessageActionDialog(getActivity())
                .withTopInfo(message)
                .withSender(message)
                .withCopyText(message.getStatus() == MessageType.text ? message.getDesc() : null)
                .withDeleteInfo(message)
                .withForwardInfo(message)
                .withRevokeInfo(message)
                .show(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyChosen(ItemHolder holder) {
        addMessage(holder.item);
    }

    /**
     * A message deleted from its menu (or a failed one from its retry menu) leaves the list and the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalMessageDeleted(IndexedItem deleted) {
        if (messagePresenter.adapter != null && messagePresenter.adapter.getData().remove(deleted.item)) {
            messagePresenter.adapter.notifyDataSetChanged();
            ChatMessageRepository.deleteMessageByUuid(deleted.item.getQuoteText());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Join approvals, finished downloads and tapped links of this chat.
        joinPresenter = new GroupJoinPresenter(new GroupFragmentView() {
            @Override
            public FragmentManager getChatFragmentManager() {
                return getChildFragmentManager();
            }

            @Override
            public void refreshFileList() {
                getMessagePresenter().notifyDataChanged();
            }

            @Override
            public app.friend.list.GroupView getChatHelper() {
                return getMessagePresenter();
            }
        });
        // The chat's info may have arrived before this view existed.
        if (getChatItemInfo() != null) {
            resetUI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().getBus().unregister(this);
        messagePresenter.release();
        uploadPresenter.detach();
        joinPresenter.detach();
    }

    public SessionBaseActivity getSessionActivity() {
        return (SessionBaseActivity) getActivity();
    }

    public BaseActivityHost getHostContext() {
        return (BaseActivityHost) getActivity();
    }

    @Override
    public String getChatLinkId() {
        return getChatId();
    }

    @Override
    public WxChatItemInfoResp getChatItemInfo() {
        SessionBaseActivity activity = getSessionActivity();
        return activity == null ? null : activity.getChatItemInfo();
    }

    @Override
    public void setChatItemInfo(WxChatItemInfoResp chatItemInfo) {
        SessionBaseActivity activity = getSessionActivity();
        if (activity != null) {
            activity.setChatItemInfo(chatItemInfo);
        }
    }

    @Override
    public ChatHelper getChatHelper() {
        return chatHelper;
    }

    public MsgListPresenter getMessagePresenter() {
        return messagePresenter;
    }

    public MessageBase getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(MessageBase replyMessage) {
        this.replyMessage = replyMessage;
    }

    /**
     * The bar above the input that names the message replied to; null hides it.
     */
    public void showReply(MessageBase message) {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.session_reply_bar).setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            ((TextView) getView().findViewById(R.id.session_reply_text)).setText(message.getSubtitle() + "：" + message.getDesc());
        }
    }

    /**
     * The message chosen to reply to.
     */
    @Override
    public void addMessage(MessageBase message) {
        setReplyMessage(message);
        showReply(message);
    }

    /**
     * The pinned message bar: status 1 shows the message, 0 hides the bar.
     */
    @Override
    public void showTopMsg(WxTopMsgGetResp.DataBean dataBean, int status) {
        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.msgTopRoot).setVisibility(status == 1 && dataBean != null ? View.VISIBLE : View.GONE);
        if (dataBean != null) {
            ((TextView) getView().findViewById(R.id.msg_top_text)).setText(MsgTopAdapter.describe(dataBean));
        }
    }

    @Override
    public void hideLoading() {
        chatHelper.setRefreshing(false);
    }

    @Override
    public void clearChat() {
        messagePresenter.finish();
    }

    /**
     * Long press on a sender's avatar; false leaves it unhandled.
     */
    public boolean onLongClick(View v, MessageBase message) {
        return false;
    }

    /**
     * A tap on a sender's avatar opens that user's profile.
     */
    public View.OnClickListener createClickListener(final MessageBase message) {
        return v -> {
            if (!TextUtils.isEmpty(message.getHint())) {
                UserDetailActivity.start(getHostContext(), message.getHint());
            }
        };
    }

    @Override
    public void onMessageListScrolled() {
        // Scrolling the messages puts the keyboard away.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View.OnClickListener getAvatarClickListener(MessageBase message) {
        return createClickListener(message);
    }

    @Override
    public boolean onAvatarLongClick(View view, MessageBase message) {
        return onLongClick(view, message);
    }
}
