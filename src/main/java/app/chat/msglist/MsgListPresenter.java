/*
 * Builds the chat message list inside the host's root view and routes the GroupView callbacks to a
 * MsgAdapter. The constructor finds the RecyclerView, attaches a MsgAdapter backed by the messages
 * list, and creates a NewMsgTipController over the same view. Avatar taps and list scrolls go on
 * to host.proxy. Each adapter call is guarded by a null check, so those calls do nothing once
 * release() clears the adapter. hideLoading scrolls to the last data row, and
 * scrollToBottomDelayed runs it on the main thread 200 ms later.
 */
package app.chat.msglist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatContainer;
import app.chat.ChatPresenter;
import com.blankj.utilcode.util.ThreadUtils;
import app.friend.list.GroupView;
import app.log.AppLogger;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.l3uq7.d9k33.R;

import wxfriend.MessageBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 消息列表presenter
 */
public class MsgListPresenter implements GroupView {
    /**
     * Supplies the root view, session and proxy used by initListView, so it is assigned before
     * that call runs.
     */
    public final ChatContainer host;
    public NewMsgTipController tipController;
    public MsgAdapter adapter;

    public RecyclerView listView;
    /**
     * This same list instance is handed to MsgAdapter as its data.
     */
    public List<MessageBase> messages;
    public ChatPresenter chatPresenter;

    public MsgListPresenter(ChatContainer host) {
        this.host = host;
        // Needs host.rootView to already contain the list and tip views, or the lookups return
        // null and setup fails.
        initListView();
    }

    /**
     * 删除消息
     */
    @Override
    public void showError(String s) {
        // Treats s as a message id and removes the matching message.
        if (adapter != null) {
            adapter.deleteMsgByMid(s);
        }
    }

    @Override
    public void addMembers(long position, String[] params) {
        if (adapter != null) {
            // Passes the position and id array straight to the adapter, which deletes reply
            // messages by those mids.
            adapter.deleteMsgReplayMsgByMids(position, params);
        }
    }

    @Override
    public void removeMember(String s) {
        if (adapter != null) {
            adapter.deleteMsgByUid(s);
        }
    }

    @Override
    public void showUser(MessageBase msg) {
        // The tip controller is called before and after the append, even when the adapter is null.
        tipController.beforeAppend();
        if (adapter != null) {
            // 本地消息先尝试交给适配器处理，未处理时再追加
            if (msg.isSelected()) {
                if (!adapter.handleLocalMsg(msg)) {
                    adapter.appendData(msg);
                }
            } else {
                adapter.appendData(msg);
            }
        }
        tipController.afterAppend(msg);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.readAllMsg();
        }
    }

    @Override
    public void showMembers(List<MessageBase> user) {
        if (adapter != null) {
            // The true flag is passed unchanged to fetchMoreEnd along with the loaded page.
            adapter.fetchMoreEnd(user, true);
        }
    }

    /**
     * 群信息
     */
    @Override
    public void showGroupInfo(GroupInfoResp r) {
        if (adapter != null) {
            adapter.setGroupInfo(r);
        }
    }

    @Override
    public void onGroupRemoved(long position) {
        if (adapter != null) {
            adapter.deleteMsgByMid(position);
        }
    }

    @Override
    public void setMuted(String s, boolean ban) {
        if (adapter != null) {
            try {
                // s must be a decimal long, for example "12345" becomes 12345L. A null,
                // non-numeric or overflowing string throws NumberFormatException, which is
                // swallowed, so no mute state is applied.
                long userId = Long.parseLong(s);
                adapter.handleApplyMsg(userId, ban);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void showManageMessage(GroupMgrMsgResp resp) {
        if (adapter != null) {
            adapter.setGroupManagerInfo(resp);
        }
    }

    @Override
    public void showItem(com.oblaria.androidutils.recyclerview.BaseRecyclerAdapter.OnFetchMoreListener listener) {
        if (adapter != null) {
            adapter.setOnFetchMoreListener(listener);
        }
    }

    @Override
    public void onGroupOperation(WxGroupOperNtf o) {
        if (adapter != null) {
            adapter.updateMsgByMid(o);
        }
    }

    @Override
    public void deleteMembers(List<Long> r) {
        if (adapter != null) {
            try {
                // Any exception from the adapter is dropped and the list stays as it was.
                adapter.handleTopToggleMsg(r);
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public void updateMembers(List<MessageBase> s) {
        if (adapter != null) {
            adapter.fetchMoreComplete(s);
        }
    }

    @Override
    public void hideLoading() {
        if (this.listView != null && adapter != null) {
            // Uses the adapter's bottom data position, so a footer after the data does not shift
            // the target.
            this.listView.scrollToPosition(adapter.getBottomDataPosition());
        }
    }

    /**
     * 刷新与给定id匹配的消息条目
     */
    @Override
    public void showToast(String mid) {
        if (adapter != null) {
            // The raw list is cast item by item to MessageBase.
            List data = adapter.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    MessageBase item = (MessageBase) data.get(i);
                    // Matches either the message's own position, with Objects.equals handling a
                    // null one, or its reply's id turned into a string. For example, a reply id of
                    // 42 matches mid "42".
                    if (item != null && (Objects.equals(item.getPosition(), mid)
                            || (item.getReplyMessage() != null && (item.getReplyMessage().getId() + "").equals(mid)))) {
                        try {
                            // Adds the header count to turn a data index into an adapter position:
                            // with one header, data index 3 refreshes position 4. A failure is
                            // only logged, and the loop keeps refreshing later matches.
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    private void initListView() {
        this.listView = host.rootView.findViewById(R.id.messageListView);
        // If R.id.messageListView is missing from the root view, this line throws a
        // NullPointerException.
        LinearLayoutManager layoutManager = new LinearLayoutManager(listView.getContext());
        this.listView.setLayoutManager(layoutManager);
        // Asks parent views not to intercept touch events on the list.
        this.listView.requestDisallowInterceptTouchEvent(true);

        this.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both notify the proxy, while the return to idle does not.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    host.proxy.onMessageListScrolled();
                }
            }
        });
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.messages = new ArrayList<>();
        // An anonymous subclass that sends avatar click and long-click handling to host.proxy and
        // returns the proxy's results unchanged.
        MsgAdapter msgAdapter = new MsgAdapter(this.listView, this.messages, host.session) {
            @Override
            public View.OnClickListener onAvatarClick(MessageBase message) {
                return host.proxy.getAvatarClickListener(message);
            }

            @Override
            public boolean onAvatarLongClick(View view, MessageBase message) {
                return host.proxy.onAvatarLongClick(view, message);
            }
        };
        this.adapter = msgAdapter;
        this.listView.setAdapter(msgAdapter);

        TextView tipView = host.rootView.findViewById(R.id.tv_newMsgTip);
        // The controller gets this presenter as well as the list and the tip TextView.
        tipController = new NewMsgTipController(this.listView, this, tipView);

        AppLogger.log("initListView----------------------------------------------------------------");
    }

    public void release() {
        if (this.adapter != null) {
            // After the adapter is nulled, every guarded method becomes a no-op, and a second
            // release() call does nothing.
            this.adapter.release();
            this.adapter = null;
        }
    }

    public void scrollToBottomDelayed() {
        // hideLoading checks listView and adapter again when it runs, so a release within the 200
        // ms makes it a no-op.
        ThreadUtils.getMainHandler().postDelayed(this::hideLoading, 200);
    }

    public void setChatPresenter(ChatPresenter chatPresenter) {
        // Stored only, with no other use in this class.
        this.chatPresenter = chatPresenter;
    }

    public void notifyDataChanged() {
        if (this.adapter != null) {
            // Rebinds every row instead of notifying a specific range.
            this.adapter.notifyDataSetChanged();
        }
    }


}
