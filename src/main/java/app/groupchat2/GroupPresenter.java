package app.groupchat2;

import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxFriendChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupChatNtf;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetReq;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;
import com.oblaria.imclient.model.body.wx.WxUserSysNtf;
import app.packet.PacketFactory;
import im.ImClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.msglist.MsgListPresenter;
import app.chat.wxmsg.ChatNtfMessage;
import app.data.repo.CurrentUserRepository;
import app.friendmsg.FriendChatItem;
import app.http3.HttpSettings;
import app.mvp2.BasePresenter;
import app.mvp2.BaseModel.Callback;
import wxfriend.MessageBase;

public class GroupPresenter extends BasePresenter<GroupModel, GroupView> {
    /**
     * The chat's pinned messages, once the server has sent them.
     */
    public WxTopMsgGetResp msgTopResp;
    /**
     * False until the first onStart, which follows start() at once and has nothing to reload.
     */
    public boolean started;

    /**
     * The model, the view and the event flag go straight to BasePresenter.
     */
    public GroupPresenter(GroupModel model, GroupView view, boolean eventsEnabled) {
        super(model, view, eventsEnabled);
    }

    /**
     * A chat screen's presenter: its messages, and for a group its info. A one-to-one chat has no
     * group id.
     */
    public GroupPresenter(GroupView view) {
        this(new GroupModelImpl(), view, true);
    }

    public final MsgListPresenter getMessageList() {
        return getView() == null || getView().getChatHelper() == null ? null : getView().getChatHelper().messageList;
    }

    public void start() {
        loadGroupInfo();
        loadMessages();
        // The chat's pinned messages come back as WxTopMsgGetResp, and again whenever they change.
        ImClient.getInstance().send(PacketFactory.create(WxTopMsgGetReq.create(getView().getChatLinkId())));
    }

    /**
     * Pulling the list down loads the chat's messages again.
     */
    public void refresh() {
        loadMessages();
    }

    /**
     * Back on screen: the group's info (name, members, roles) may have changed meanwhile.
     */
    public void onStart() {
        if (started) {
            loadGroupInfo();
        }
        started = true;
    }

    public final void loadGroupInfo() {
        GroupView view = getView();
        if (view == null || view.getGroupId() == null) {
            return;
        }
        getModel().loadGroupInfo(view.getGroupId(), view.getChatLinkId(), new Callback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp resp) {
                MsgListPresenter list = getMessageList();
                if (list != null) {
                    list.showGroupInfo(resp);
                }
            }
        });
        getModel().loadGroupMgrMsg(view.getGroupId(), new Callback<GroupMgrMsgResp>() {
            @Override
            public void onSuccess(GroupMgrMsgResp resp) {
                MsgListPresenter list = getMessageList();
                if (list != null && resp != null) {
                    list.showManageMessage(resp);
                }
            }
        });
    }

    public final void loadMessages() {
        GroupView view = getView();
        if (view == null) {
            return;
        }
        getModel().loadGroupChatMsg(view.getChatLinkId(), view.getGroupId(), new Callback<GroupMsgResult>() {
            @Override
            public void onSuccess(GroupMsgResult result) {
                MsgListPresenter list = getMessageList();
                if (list == null || getView() == null) {
                    return;
                }
                list.finish();
                list.showMembers(result.messages);
                markPinned();
                list.scrollToBottomDelayed();
                getView().hideLoading();
            }
        });
    }

    public final boolean isThisChat(String chatLinkId) {
        return getView() != null && chatLinkId != null && chatLinkId.equals(getView().getChatLinkId());
    }

    public final void showMessage(MessageBase message) {
        MsgListPresenter list = getMessageList();
        if (list != null) {
            list.showUser(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupChatNtf(WxGroupChatNtf ntf) {
        if (isThisChat(ntf.chatlinkid)) {
            showMessage(new ChatNtfMessage(ntf, String.valueOf(HttpSettings.getCurrUserId()), CurrentUserRepository.getCurrentUserToken()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxFriendChatNtf(WxFriendChatNtf ntf) {
        if (isThisChat(ntf.chatlinkid)) {
            showMessage(new FriendChatItem(ntf, String.valueOf(HttpSettings.getCurrUserId()), HttpSettings.getCurrUserNick()));
        }
    }

    /**
     * A recalled message leaves the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        MsgListPresenter list = getMessageList();
        if (isThisChat(ntf.chatlinkid) && list != null) {
            list.onGroupOperation(ntf);
        }
    }

    /**
     * The chat's item changed (738 code 33): once the other side has read the chat (toreadflag 1),
     * the user's messages show as read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf ntf) {
        MsgListPresenter list = getMessageList();
        if (ntf.code == 33 && ntf.chatItems != null && isThisChat(ntf.chatItems.id) && ntf.chatItems.toreadflag == 1 && list != null) {
            list.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxTopMsgGetResp(WxTopMsgGetResp resp) {
        if (isThisChat(resp.chatlinkid)) {
            msgTopResp = resp;
            boolean any = resp.data != null && !resp.data.isEmpty();
            getView().showTopMsg(any ? resp.data.get(0) : null, any ? 1 : 0);
            markPinned();
        }
    }

    /**
     * The listed messages take the pinned mark of the chat's pinned list, so that a pinned one's
     * menu offers 取消置顶.
     */
    public final void markPinned() {
        MsgListPresenter list = getMessageList();
        if (list == null || msgTopResp == null) {
            return;
        }
        List<Long> mids = new ArrayList<>();
        for (int i = 0; msgTopResp.data != null && i < msgTopResp.data.size(); i++) {
            mids.add(Long.valueOf(msgTopResp.data.get(i).msgid));
        }
        list.deleteMembers(mids);
    }
}
