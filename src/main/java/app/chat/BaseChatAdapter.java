/*
 * Renders chat summaries in a RecyclerView it sets up itself. convert fills one row and uses
 * getResume for the preview text; setChats, updateChats and removeChats each build a fresh copy of
 * the rows and pass it to setNewData, with setChats sorting by ChatListComparator, and
 * getUnreadCount totals the unread counts of chats that are not muted.
 */
package app.chat;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.textview.ListUnreadTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.imclient.model.MsgTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.common2.DateUtils;
import app.http3.HttpSettings;
import chat.sort.ChatListComparator;

/**
 * The rows of the chat list: avatar with the unread count, name, time and the last message (a
 * draft or an @ of the user first); pinned chats on a grey background, muted chats marked. The
 * list is kept in ChatListComparator's order.
 */
public class BaseChatAdapter extends BaseQuickAdapter<ChatListResp.List, BaseViewHolder> {

    public BaseChatAdapter(RecyclerView recyclerView) {
        super(R.layout.tmd_chat_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter installs its own vertical LinearLayoutManager before attaching, so callers
        // can pass a bare RecyclerView.
        bindToRecyclerView(recyclerView);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListResp.List item) {
        // topflag 1 marks a pinned chat, drawn on light grey; any other value gives white.
        helper.itemView.setBackgroundColor(item.topflag == 1 ? 0xFFF3F3F3 : Color.WHITE);
        ((TmdImageView) helper.getView(R.id.chat_item_avatar)).loadAvatar(item.avatar);
        helper.setText(R.id.chat_item_name, item.name);
        Long time = DateUtils.parseTime(item.sendtime);
        // When parsing sendtime yields null, the time cell is left empty instead of formatted.
        helper.setText(R.id.chat_item_time, time == null ? "" : DateUtils.formatSessionTime(time, true));
        helper.setText(R.id.chat_item_msg, getResume(item));
        ((ListUnreadTextView) helper.getView(R.id.chat_item_unread)).setUnread(item.notreadcount);
        // Only msgfreeflag 1 shows the mute mark; GONE rather than INVISIBLE frees its space in
        // the row.
        helper.getView(R.id.chat_item_mute).setVisibility(item.msgfreeflag == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A non-empty draft wins and returns at once, skipping the @ marker; otherwise the @ tag may
     * lead, followed by a system tip if MsgTemplate yields one, else the message summary.
     */
    public final CharSequence getResume(ChatListResp.List item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.draft)) {
            appendRed(text, "[草稿] ");
            return text.append(item.draft);
        }
        if (item.atnotreadcount > 0) {
            appendRed(text, "[有人@我] ");
        }
        String tip = MsgTemplate.getTipMsg(item.sysmsgkey, item.opernick, item.tonicks, HttpSettings.getCurrUserNick());
        if (tip != null) {
            return text.append(tip);
        }
        // In a group the sender's name goes before the message.
        if (item.chatmode == 2 && !TextUtils.isEmpty(item.fromnick) && !TextUtils.isEmpty(item.msgresume)) {
            text.append(item.fromnick).append("：");
        }
        // A null summary appends nothing, so only any red prefix remains.
        return text.append(item.msgresume == null ? "" : item.msgresume);
    }

    private static void appendRed(SpannableStringBuilder text, String part) {
        // The span covers only the part just appended, for example 0 to 5 for the five-character
        // draft tag; EXCLUSIVE_EXCLUSIVE keeps text appended later uncoloured.
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(0xFFF44336), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows this list, sorted.
     */
    public void setChats(List<ChatListResp.List> chats) {
        // Works on a copy, so the caller's list is neither sorted nor kept; null becomes an empty
        // list.
        List<ChatListResp.List> list = chats == null ? new ArrayList<>() : new ArrayList<>(chats);
        Collections.sort(list, new ChatListComparator());
        setNewData(list);
    }

    /**
     * Adds these chats or replaces the rows of the same id, and sorts again.
     */
    public void updateChats(Collection<ChatListResp.List> chats) {
        // Each incoming chat first drops rows with its id, so a duplicate id in the input keeps
        // only its last occurrence.
        List<ChatListResp.List> list = new ArrayList<>(getData());
        for (ChatListResp.List chat : chats) {
            removeById(list, chat.id);
            list.add(chat);
        }
        // Going through setChats re-sorts, moving the appended rows to their comparator position.
        setChats(list);
    }

    public void removeChats(Collection<ChatListResp.List> chats) {
        List<ChatListResp.List> list = new ArrayList<>(getData());
        for (ChatListResp.List chat : chats) {
            removeById(list, chat.id);
        }
        // No re-sort is needed, as removal keeps the remaining rows in their order.
        setNewData(list);
    }

    private static void removeById(List<ChatListResp.List> list, String id) {
        for (Iterator<ChatListResp.List> it = list.iterator(); it.hasNext(); ) {
            // Objects.equals also matches two null ids, so a chat with a null id removes every row
            // whose id is null.
            if (Objects.equals(it.next().id, id)) {
                it.remove();
            }
        }
    }

    /**
     * The unread messages of all chats that are not muted.
     */
    public int getUnreadCount() {
        int count = 0;
        for (ChatListResp.List chat : getData()) {
            // For example, 3 unread in an unmuted chat and 5 in a muted one give 3.
            if (chat.msgfreeflag != 1) {
                count += chat.notreadcount;
            }
        }
        return count;
    }
}
