/*
 * Drives the chat list screen from its data source and from EventBus events. reloadChatList
 * fetches the list from the network, while refresh and loadCachedChats show the cached list; both
 * paths end in the view's showChatList. Main thread subscribers refresh single items, update group
 * member remarks and zero the unread count on a new device notice. They also reload from the
 * network on a WxUserOperNtf whose oper is 4.
 */
package app.chat.list;

import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.imclient.model.body.NewDeviceAuthNtf;
import com.oblaria.imclient.model.body.wx.WxUserOperNtf;

import holder.LabeledFlag;

import org.greenrobot.eventbus.Subscribe;

import app.mvp2.BaseModel;

import org.greenrobot.eventbus.ThreadMode;

import event.ChatTableEvent;

import app.toast.ToastHelper;

/**
 * 聊天列表
 */
public class ChatListPresenter extends ChatListPresenterBase {

    public ChatListPresenter(ChatListView view) {
        // ChatListRemoteSource is the model, so both loaders go through its request and repository
        // code.
        super(new ChatListRemoteSource(), view, true);
    }

    /**
     * Does nothing without a model; otherwise the fetched list, with cached drafts merged in by
     * the source, goes to showChatList.
     */
    public void reloadChatList(boolean f) {
        ChatListDataSource model = getModel();
        if (model == null) return;

        model.loadFromNetwork(new BaseModel.Callback<ChatListResp>() {

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Errors surface as a long toast, and the view is told.
                ToastHelper.showLong(msg);
                ChatListView view = getView();
                if (view != null) view.showLoadError();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(final ChatListResp resp) {
                super.onSuccess(resp);
                ChatListView view = getView();
                if (view != null) view.showChatList(resp);
            }
        });
    }

    /**
     * Refreshes the view first, then asks for the cached list, which may replace what is shown
     * once the io task returns.
     */
    public void refresh() {
        getView().refreshView();
        loadCachedChats();
    }

    public void clearUnread() {
        getView().setUnreadCount(0);
    }

    /**
     * The model is cast to ChatListDataSource to reach loadFromCache; no network request is made
     * here.
     */
    public void loadCachedChats() {
        ((ChatListDataSource) getModel()).loadFromCache(new BaseModel.Callback<ChatListResp>() {

            @Override
            public void onSuccess(ChatListResp resp) {
                super.onSuccess(resp);
                // A null or empty cache result returns early, so a cache miss leaves the list
                // already on screen in place.
                if (resp == null || resp.size() == 0) {
                    return;
                }
                ChatListView view = getView();
                if (view != null) view.showChatList(resp);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatListTableEvent(ChatTableEvent event) {
        // Each table change is handed to the view for that item alone; no reload is done.
        getView().refreshChatItem(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDeviceAuthNtf(NewDeviceAuthNtf ntf) {
        // A new device authorization notice sets the shown unread count to zero.
        clearUnread();
    }

    /**
     * 更新群成员备注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupMemberRemark(LabeledFlag flag) {
        // Null flags are dropped before they reach the view.
        if (flag != null) {
            getView().updateGroupRemark(flag);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserOperNtf(WxUserOperNtf ntf) {
        // Only an oper value of 4 triggers a network reload; other values are ignored.
        if (ntf.oper == 4) {
            reloadChatList(true);
        }
    }
}
