/*
 * Group chat screen that ties several presenters to the hosting GroupSessionActivity and routes
 * user actions to them. The chat link id and group id come from the argument bundle written by
 * newInstance, while the chat item info is kept on the host activity. onActivityCreated creates
 * and starts the session, long-press menu and screenshot presenters. resetUI builds the
 * ChatPresenter and links it both ways with the message list presenter, so the callbacks that use
 * chatPresenter need resetUI to have run first. Sending wraps the encoded text and optional
 * replied-to id in a group chat packet for the IM client.
 */
package app.groupchat;

import app.chat.group.GroupChatView;
import app.chat.group.GroupScreenshotPresenter;
import conversation.ChatType;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.forbidden.MemberPopupMenu;

import com.base.chat.feature.session.group.GroupSessionActivity;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;
import com.oblaria.imclient.model.body.wx.WxGroupChatReq;
import com.chat.app.R;

import wxfriend.MessageBase;

import app.utils.StringHelper;

import java.util.ArrayList;

import app.remark.FriendRemarkCache;

import im.ImClient;

import app.groupchat2.GroupPresenter;

import app.groupchat2.GroupView;

import chat.session.SessionBaseActivity;

import chat.session.SessionBaseFragment;

import packet.Packet;

import app.packet.PacketFactory;

import app.chat.ChatPresenter;

import app.chat.msglist.MsgListPresenter;

import chat.msgtop.MsgTopDialog;

import app.friend.check.ChatNavigator;

import app.click.SafeClickListener;

import app.log.AppLogger;

/**
 * 群聊界面
 */
public class GroupChatFragment extends SessionBaseFragment implements GroupView {
    /**
     * Created in onActivityCreated and detached in onDestroyView; its msgTopResp feeds the
     * pinned-message dialog opened from msgTopRoot.
     */
    public GroupPresenter sessionPresenter;
    /**
     * Replaced with a new instance each time resetUI runs initPresenter.
     */
    public ChatPresenter chatPresenter;
    /**
     * Long-press popup shown from onLongClick; released in onDestroyView.
     */
    public MemberPopupMenu messageSender;
    public GroupScreenshotPresenter screenshotPresenter;

    /**
     * Reads the key written by newInstance; a bundle without it yields null.
     */
    @Override
    public String getChatId() {
        return getArguments().getString("chatLinkId");
    }

    /**
     * Returns null while detached; the cast requires the host to be a GroupSessionActivity.
     */
    @Override
    public WxChatItemInfoResp getChatItemInfo() {
        GroupSessionActivity a = (GroupSessionActivity) getActivity();
        if (a != null) {
            return a.getChatItemInfo();
        }
        return null;
    }

    @Override
    public String getGroupId() {
        return getArguments().getString("groupId");
    }

    /**
     * Dropped silently when the fragment has no activity.
     */
    @Override
    public void setChatItemInfo(WxChatItemInfoResp chatItemInfo) {
        GroupSessionActivity a = (GroupSessionActivity) getActivity();
        if (a != null) {
            a.setChatItemInfo(chatItemInfo);
        }
    }

    /**
     * Installed as the refresh callback in resetUI.
     */
    private void reloadSession() {
        sessionPresenter.refresh();
    }

    @Override
    public void resetUI() {
        getChatHelper().setOnRefreshListener(this::reloadSession);//设置刷新监听
        initPresenter();

        // The pinned-message click handler is only attached once the fragment has a view.
        if (getView() != null) {
            View root = getView().findViewById(R.id.msgTopRoot);
            root.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    MsgTopDialog msgTopDialog = new MsgTopDialog();
                    Bundle bundle = new Bundle();
                    // The list and chat link id are read from sessionPresenter's latest response
                    // at click time, not when the listener is set; the raw ArrayList cast is
                    // needed by putParcelableArrayList.
                    bundle.putParcelableArrayList("msgTopList", (ArrayList) sessionPresenter.msgTopResp.data);
                    bundle.putString("chatlinkid", sessionPresenter.msgTopResp.chatlinkid);
                    msgTopDialog.setArguments(bundle);
                    msgTopDialog.show(getChildFragmentManager(), "MsgTopDialog");
                }
            });
        }
        AppLogger.log("resetUI----------------------------------------------------------------");
    }

    /**
     * ChatPresenter receives the group id and chat item info as they are now; both setters must
     * run so each presenter holds the other.
     */
    public final void initPresenter() {
        chatPresenter = new ChatPresenter(GroupChatFragment.this, getGroupId(), getChatItemInfo());
        MsgListPresenter messageListPresenter = getMessagePresenter();
        messageListPresenter.setChatPresenter(chatPresenter);
        chatPresenter.setMessageListPresenter(messageListPresenter);
    }

    /**
     * SessionId is stored under "chatLinkId", the key getChatId reads back.
     */
    public static GroupChatFragment newInstance(String SessionId, String groupId) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatLinkId", SessionId);
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sessionPresenter = new GroupPresenter(GroupChatFragment.this);
        messageSender = new MemberPopupMenu();//群聊长按
        sessionPresenter.start();
        // Screenshots taken in this chat.
        screenshotPresenter = new GroupScreenshotPresenter(new GroupChatView() {
            @Override
            public String getPeerId() {
                return null;
            }

            @Override
            public String getGroupId() {
                return getChatId();
            }

            @Override
            public ChatType getChatType() {
                return ChatType.GROUP;
            }
        });
        // Paired with cancelScreenshot and detach in onDestroyView.
        screenshotPresenter.startScreenshot();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every presenter created for this view is released here; chatPresenter is only reset, not
        // detached.
        sessionPresenter.detach();
        chatPresenter.reset();
        messageSender.release();
        screenshotPresenter.cancelScreenshot();
        screenshotPresenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        sessionPresenter.onStart();
    }

    /**
     * Returns false, leaving the event unconsumed, for a null or selected message, or when the
     * chat info has bizrole 2 and atflag other than 1. Example: bizrole 2 with atflag 0 returns
     * false; with atflag 1 the popup is shown and true is returned.
     */
    @Override
    public boolean onLongClick(View v, MessageBase args) {
        if (args == null) {
            return false;
        }

        if (args.isSelected())
        {
            return false;
        }

        WxChatItemInfoResp info = getChatItemInfo();
        if (info != null && info.data.bizrole == 2 && info.data.atflag != 1) {
            return false;
        }

        String from = args.getHint();
        String gid = getGroupId();
        String name;
        // The display name is the remark cached for the sender's hint; any exception or empty
        // remark falls back to the message subtitle.
        try {
            name = FriendRemarkCache.getRemark(args.getHint());
        } catch (Exception e) {
            e.printStackTrace();
            name = null;
        }
        if (TextUtils.isEmpty(name)) {
            name = args.getSubtitle();
        }
        // Choosing the popup action sends the message on through chatPresenter.dispatch.
        messageSender.show(from, gid, name, v, () -> dispatchMessage(args));

        return true;
    }

    /**
     * Opens the member page for the message's hint, but only once chat item info has loaded;
     * otherwise the click does nothing.
     */
    @Override
    public View.OnClickListener createClickListener(final MessageBase args) {
        return new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                WxChatItemInfoResp chatItemInfo = getChatItemInfo();
                if (chatItemInfo != null) {
                    ChatNavigator.openGroupMember(getHostContext(), getGroupId(),
                            args.getHint());
                }
            }
        };
    }

    private void dispatchMessage(MessageBase args) {
        chatPresenter.dispatch(args);
    }

    /**
     * Marks the message as the reply target and shows the reply UI.
     */
    @Override
    public void addMessage(MessageBase message) {
        setReplyMessage(message);
        showReply(message);
    }

    @Override
    public void hideLoading() {
        SessionBaseActivity a = (GroupSessionActivity) getActivity();
        if (a != null) {
            a.stopRefreshing();
        }
    }

    /**
     * Sends the typed text as a group chat packet and returns whether ImClient accepted it. The
     * reply target's extra info is passed as the replied-to message id, or null with no reply
     * target. Only on acceptance is chatPresenter reset.
     */
    @Override
    public boolean matchesQuery(String messageStr) {
        boolean isMatch;
        String uid = chatPresenter.getUid();
        String stringBody = StringHelper.encode(messageStr);
        String chatId = getChatId();
        String messageId = getReplyMessage() == null ? null : getReplyMessage().getExtraInfo();//被回复消息id
        Packet packet = PacketFactory.create(new WxGroupChatReq(stringBody, chatId, uid, messageId));
        isMatch = ImClient.getInstance().send(packet);
        if (isMatch) {
            chatPresenter.reset();
        }
        return isMatch;
    }
}
