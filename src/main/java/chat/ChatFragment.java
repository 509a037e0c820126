package chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.chat.feature.home.chat.adapter.ChatAdapter;
import com.base.chat.feature.home.chat.widget.ChatListHeader;
import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.oblaria.httpclient.model.response.ChatListResp;

import java.util.Objects;

import app.base.BaseBindingActivityFragment;
import app.binding.ChatFragmentBinding;
import app.chat.list.ChatListPresenter;
import app.chat.list.ChatListView;
import event.ChatTableEvent;
import holder.LabeledFlag;
import tabs.MainTab;

/**
 * The chat list of the home screen's chat tab: the local list at once, then the server's; it
 * follows the local chat table (a message arrives, a chat is read, pinned, muted or removed) and
 * opens a chat on a tap. The unread count of all chats goes to the tab.
 */
public class ChatFragment extends BaseBindingActivityFragment implements ChatListView {

    public ChatListPresenter presenter;
    public ChatFragmentBinding binding;
    public ChatAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ChatAdapter(binding.recyclerView);
        adapter.addHeaderView(new ChatListHeader(getContext()));
        adapter.setOnItemClickListener((a, view, position) -> openChat(adapter.getItem(position)));
        binding.refreshView.setOnRefreshListener(() -> presenter.reloadChatList(true));
        binding.refreshView.setEnabled(true);

        // The local list comes first (onResume), then the server's.
        presenter = new ChatListPresenter(this);
        presenter.reloadChatList(true);
    }

    /**
     * Back on the tab: the local chat table may have changed meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    public final void openChat(ChatListResp.List chat) {
        Activity activity = getActivity();
        if (chat == null || activity == null) {
            return;
        }
        // The chat is opened with the friend's or group's id (bizid).
        if (chat.chatmode == 2) {
            GroupSessionActivity.start(activity, chat.bizid);
        } else {
            P2PSessionActivity.start(activity, chat.bizid);
        }
    }

    @Override
    public void setUnreadCount(int count) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabCount(MainTab.CHAT.tabIndex, count);
        }
    }

    @Override
    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showChatList(ChatListResp list) {
        binding.refreshView.setRefreshing(false);
        adapter.setChats(list);
        setUnreadCount(adapter.getUnreadCount());
    }

    @Override
    public void showLoadError() {
        binding.refreshView.setRefreshing(false);
    }

    @Override
    public void refreshChatItem(ChatTableEvent event) {
        if (event.chats == null) {
            return;
        }
        switch (event.type) {
            case ChatTableEvent.TYPE_UPDATE:
                adapter.updateChats(event.chats);
                break;
            case ChatTableEvent.TYPE_REMOVE:
                adapter.removeChats(event.chats);
                break;
            case ChatTableEvent.TYPE_SYNC:
                if (event.replaceAll) {
                    adapter.setChats(event.chats);
                } else {
                    adapter.updateChats(event.chats);
                }
                break;
            default:
                return;
        }
        setUnreadCount(adapter.getUnreadCount());
    }

    /**
     * A friend's remark changed (flag.text is the friend's uid, flag.label the new remark): the
     * one-to-one chat shows it; a removed remark brings the server's name back.
     */
    @Override
    public void updateGroupRemark(LabeledFlag flag) {
        if (TextUtils.isEmpty(flag.label)) {
            presenter.reloadChatList(true);
            return;
        }
        for (ChatListResp.List chat : adapter.getData()) {
            if (chat.chatmode != 2 && Objects.equals(chat.bizid, flag.text)) {
                chat.name = flag.label;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
