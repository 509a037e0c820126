/*
 * Holds the messages of one chat and keeps the RecyclerView in step as messages arrive, are
 * replaced, removed or change state. Each row's view type is a message type from
 * MsgViewHolderRegistry. onCreateDefViewHolder builds the matching MsgBaseViewHolder subclass by
 * reflection and stores it as the row view's tag, and convert hands every bind to that tag. Every
 * notify position adds the header count, because a data index and an adapter position differ by
 * the number of headers. The group info and group manager info fields are read by the view holders
 * while binding, so setting either one redraws every row.
 */
package com.base.chat.feature.session.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblaria.androidutils.recyclerview.BaseRecyclerAdapter;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupMgrMsgResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.chat.msg.MsgViewHolderRegistry;
import app.message.MessageType;
import chat.session.SessionBaseFragment;
import wxfriend.MessageBase;

/**
 * The messages of one chat, oldest first. Each row is the shared message_item layout; the view
 * holder registered for the message's type fills its content.
 */
public abstract class MsgAdapter extends BaseRecyclerAdapter<MessageBase, BaseViewHolder> {

    /**
     * The chat fragment that owns this list; view holders reach its activity through it.
     */
    public final SessionBaseFragment session;
    public GroupInfoResp mGroupInfo;
    public GroupMgrMsgResp mGroupManagerInfo;

    public MsgAdapter(RecyclerView recyclerView, List<MessageBase> data, SessionBaseFragment session) {
        // Every row inflates the same shared item layout from the registry; the content for the
        // message type is inflated into it later by the view holder.
        super(recyclerView, MsgViewHolderRegistry.getItemLayout(), data);
        this.session = session;
    }

    public abstract View.OnClickListener onAvatarClick(MessageBase message);

    public abstract boolean onAvatarLongClick(View view, MessageBase message);

    @Override
    protected int getDefItemViewType(int position) {
        // The registry returns the view type as an int, and onCreateDefViewHolder turns it back
        // into a MessageType.
        return MsgViewHolderRegistry.getMessageType(getData().get(position));
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        BaseViewHolder holder = createBaseViewHolder(view);
        MsgBaseViewHolder content;
        try {
            // The holder class needs a public constructor that takes exactly one MsgAdapter. If
            // the map has no class for the type, get returns null, and if the constructor is
            // missing, reflection throws; both cases end in the IllegalStateException below, which
            // names the type.
            content = MsgViewHolderRegistry.getViewHolderMap().get(MessageType.valueOf(viewType))
                    .getConstructor(MsgAdapter.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("no view holder for message type " + viewType, e);
        }
        // create inflates the type's content into the row and looks up its views once. The tag
        // lets convert find the same holder again on every later bind.
        content.create(holder);
        view.setTag(content);
        return holder;
    }

    /**
     * Each bind reuses the holder stored on the row view, so rebinding a recycled row never
     * inflates its content again.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageBase item) {
        ((MsgBaseViewHolder) helper.itemView.getTag()).bind(helper, item);
    }

    /**
     * The adapter position of the last message. For example, one header and 10 messages give 1 +
     * 10 - 1 = 10; with no messages and no headers the result is -1.
     */
    public int getBottomDataPosition() {
        return getHeaderLayoutCount() + getData().size() - 1;
    }

    public void appendData(MessageBase message) {
        getData().add(message);
        // This runs after the add, so size already counts the new message: one header and a list
        // that is now 5 long notify position 1 + 5 - 1 = 5.
        notifyItemInserted(getHeaderLayoutCount() + getData().size() - 1);
    }

    /**
     * A message of this user that the server sends back replaces its local copy (same uuid).
     * Returns false when there is no local copy.
     */
    public boolean handleLocalMsg(MessageBase message) {
        // The local copy and the server's copy are matched by the value held in quoteText. An
        // empty value can never match, so the method returns false at once.
        String uuid = message.getQuoteText();
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        List<MessageBase> data = getData();
        // The search runs from the newest message backwards. Only the first match found is
        // replaced, and the loop stops there.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (uuid.equals(data.get(i).getQuoteText())) {
                data.set(i, message);
                notifyItemChanged(getHeaderLayoutCount() + i);
                return true;
            }
        }
        return false;
    }

    public void deleteMsgByMid(String mid) {
        // The mid is compared with each message's extraInfo. Objects.equals means a null mid
        // removes every message whose extraInfo is also null.
        removeIf(item -> Objects.equals(item.getExtraInfo(), mid));
    }

    public void deleteMsgByMid(long mid) {
        deleteMsgByMid(String.valueOf(mid));
    }

    /**
     * Removes the messages with these mids; messages replying to one of them are redrawn.
     */
    public void deleteMsgReplayMsgByMids(long chatLinkId, String[] mids) {
        // The mids are matched as strings: against extraInfo for the removal, and against the
        // reply message's id for the redraw below.
        List<String> ids = Arrays.asList(mids);
        removeIf(item -> ids.contains(item.getExtraInfo()));
        List<MessageBase> data = getData();
        // The indices here are the ones left after removal. Rows that reply to a removed mid are
        // redrawn so their quoted part can change.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getReplyMessage() != null && ids.contains(data.get(i).getReplyMessage().getId())) {
                notifyItemChanged(getHeaderLayoutCount() + i);
            }
        }
    }

    public void deleteMsgByUid(String uid) {
        // Here the uid is compared with each message's hint.
        removeIf(item -> Objects.equals(item.getHint(), uid));
    }

    /**
     * Removes in place through the iterator, which avoids an index shift. The list is fully
     * refreshed once, and only when at least one message was removed.
     */
    private void removeIf(java.util.function.Predicate<MessageBase> match) {
        boolean removed = false;
        for (Iterator<MessageBase> it = getData().iterator(); it.hasNext(); ) {
            if (match.test(it.next())) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    /**
     * The peer has read everything: every message with a read flag shows as read.
     */
    public void readAllMsg() {
        // A null flag stays null. MsgBaseViewHolder hides the read label when the flag is null, so
        // only messages that already carry a read state change to read.
        for (MessageBase item : getData()) {
            if (item.getFlag() != null) {
                item.setFlag(true);
            }
        }
        notifyDataSetChanged();
    }

    public void setGroupInfo(GroupInfoResp groupInfo) {
        this.mGroupInfo = groupInfo;
        notifyDataSetChanged();
    }

    public void setGroupManagerInfo(GroupMgrMsgResp info) {
        this.mGroupManagerInfo = info;
        notifyDataSetChanged();
    }

    /**
     * A join request of this user was handled: its rows take the request's new status (2 agreed,
     * 3 rejected) and are redrawn.
     */
    @SuppressWarnings("unchecked")
    public void handleApplyMsg(long uid, boolean agreed) {
        List<MessageBase> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // A row matches when its status is joinGroupApply and its hint equals the uid as text.
            // Every matching row is updated, not just the first.
            if (data.get(i).getStatus() == MessageType.joinGroupApply && String.valueOf(uid).equals(data.get(i).getHint())) {
                // The new status is written only into map payloads, where the join-request row
                // reads the "status" key when it binds. A row with any other payload is redrawn
                // unchanged.
                if (data.get(i).getPayload() instanceof Map) {
                    ((Map<String, Object>) data.get(i).getPayload()).put("status", agreed ? 2 : 3);
                }
                notifyItemChanged(getHeaderLayoutCount() + i);
            }
        }
    }

    /**
     * A recall (oper 9) removes the recalled message.
     */
    public void updateMsgByMid(WxGroupOperNtf ntf) {
        // Any oper other than 9 is ignored. For a recall, bizdata carries the mid that
        // deleteMsgByMid matches against extraInfo.
        if (ntf.oper == 9 && ntf.bizdata != null) {
            deleteMsgByMid(ntf.bizdata);
        }
    }

    /**
     * The chat's pinned messages (mids): each message is marked pinned (position 1) or not (0),
     * and the rows that changed are redrawn.
     */
    public void handleTopToggleMsg(List<Long> mids) {
        List<MessageBase> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // position starts at 0 for every message, so a message missing from mids becomes
            // unpinned. For example, with mids [5], the row with extraInfo "5" gets 1 and the
            // others get 0; only rows whose value actually changed are redrawn.
            int position = 0;
            for (Long mid : mids) {
                if (String.valueOf(mid).equals(data.get(i).getExtraInfo())) {
                    position = 1;
                }
            }
            if (data.get(i).getPosition() != position) {
                data.get(i).setPosition(position);
                notifyItemChanged(getHeaderLayoutCount() + i);
            }
        }
    }

    public void clearData() {
        // Empties the shared list, which the view holders also read for time gaps and image lists,
        // and then redraws everything.
        getData().clear();
        notifyDataSetChanged();
    }

    public void release() {
        // Drops both group references without redrawing; rows bound after this see null group
        // data.
        mGroupInfo = null;
        mGroupManagerInfo = null;
    }
}
