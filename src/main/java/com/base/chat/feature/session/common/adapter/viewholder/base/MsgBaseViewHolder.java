/*
 * Base class for the per-type message rows. MsgAdapter builds one holder per row and calls create
 * once, which inflates the subclass layout into the row's content container. It then calls bind
 * for each message shown in that row. bind lays out the shared parts first, then calls
 * bindContent, and then attaches the subclass click listener and a long click that goes to the
 * adapter's listener. Because bind replaces the holder and message fields each time, getMessage
 * and findViewById always refer to the message bound last.
 */
package com.base.chat.feature.session.common.adapter.viewholder.base;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;

import java.util.ArrayList;
import java.util.List;

import app.common2.TextSanitizer;
import app.message.MessageType;
import chat.filemsg.FileMsgDialog;
import wxfriend.MessageBase;

/**
 * Fills one row of the message list: the shared parts (time, avatar on the sender's side, nick in
 * groups, bubble, sending state, read state) here, the content of its message type in the
 * subclass (contentResId, inflateContent, bindContent).
 */
public abstract class MsgBaseViewHolder {

    /** Rows further apart than this get a time line above them. */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    /**
     * The adapter never changes, while holder and message are replaced on each create or bind.
     */
    private final MsgAdapter adapter;
    private BaseViewHolder holder;
    private MessageBase message;

    public MsgBaseViewHolder(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The layout is inflated into message_item_content with attachToRoot true.
     */
    public abstract int contentResId();

    /**
     * Called right after the content is inflated, so findViewById can already find the subclass's
     * views here.
     */
    public abstract void inflateContent();

    public abstract void bindContent(BaseViewHolder helper);

    /** Whether the content sits in a chat bubble. */
    public boolean isShowContentBg() {
        return true;
    }

    /** Click on the content; null for none. */
    public View.OnClickListener onContentClick() {
        return null;
    }

    /**
     * create must run before the first bind. Setting holder here is what lets findViewById work
     * inside inflateContent.
     */
    public final void create(BaseViewHolder holder) {
        this.holder = holder;
        ViewGroup content = holder.getView(R.id.message_item_content);
        LayoutInflater.from(content.getContext()).inflate(contentResId(), content, true);
        inflateContent();
    }

    public final void bind(BaseViewHolder holder, MessageBase message) {
        this.holder = holder;
        this.message = message;
        // isSelected is this code's marker for the user's own message: it picks the right-hand
        // avatar, end alignment, the right bubble and the read label.
        boolean mine = message.isSelected();
        // Tips and join requests have no avatar (getTitle null) and sit in the middle.
        boolean centered = message.getTitle() == null;

        bindTime(holder, message);

        TmdImageView left = holder.getView(R.id.message_item_portrait_left);
        TmdImageView right = holder.getView(R.id.message_item_portrait_right);
        TmdImageView avatar = mine ? right : left;
        // Both avatars are set on every bind, because a recycled row may have shown a message from
        // the other side.
        left.setVisibility(!centered && !mine ? View.VISIBLE : View.GONE);
        right.setVisibility(!centered && mine ? View.VISIBLE : View.GONE);
        if (!centered) {
            avatar.loadAvatar(message.getTitle());
            avatar.setOnClickListener(adapter.onAvatarClick(message));
            avatar.setOnLongClickListener(v -> adapter.onAvatarLongClick(v, message));
        }

        View body = holder.getView(R.id.message_item_body);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) body.getLayoutParams();
        // All three rules are removed first because a recycled row keeps its old rule. For
        // example, a row reused from an own message for someone else's would otherwise keep
        // ALIGN_PARENT_END next to ALIGN_PARENT_START.
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(centered ? RelativeLayout.CENTER_HORIZONTAL
                : mine ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        body.setLayoutParams(params);
        ((LinearLayout) body).setGravity(mine ? android.view.Gravity.END : android.view.Gravity.START);

        TextView nick = holder.getView(R.id.message_item_nickname);
        // The nickname shows only when isVisible is true for the message.
        nick.setVisibility(message.isVisible() ? View.VISIBLE : View.GONE);
        nick.setText(message.getSubtitle());

        View content = holder.getView(R.id.message_item_content);
        if (isShowContentBg()) {
            content.setBackgroundResource(mine ? R.drawable.tmd_bg_bubble_right : R.drawable.tmd_bg_bubble_left);
        } else {
            // Clearing the background stops a recycled row from keeping a bubble left over from
            // another message type.
            content.setBackground(null);
        }

        // A local message not yet sent: uploading, or failed (then tapping the mark offers retry).
        boolean unsent = message.isRevoked();
        // An unsent message shows the progress mark while isLoading is false and the alert mark
        // while isLoading is true. A sent message hides both marks.
        holder.getView(R.id.message_item_progress).setVisibility(unsent && !message.isLoading() ? View.VISIBLE : View.GONE);
        View alert = holder.getView(R.id.message_item_alert);
        alert.setVisibility(unsent && message.isLoading() ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, but it can only be reached while the alert is
        // visible.
        alert.setOnClickListener(v -> showRetryDeleteDialog(v, message));

        TextView readStatus = holder.getView(R.id.message_item_read_status);
        Boolean read = message.getFlag();
        // The read label shows only for the user's own messages that carry a read flag and are not
        // unsent. true shows the read text, and false shows the unread text.
        readStatus.setVisibility(mine && read != null && !unsent ? View.VISIBLE : View.GONE);
        readStatus.setText(Boolean.TRUE.equals(read) ? "已读" : "未读");

        // bindContent runs after the shared parts and before the listeners are attached, so
        // getMessage already returns this message.
        bindContent(holder);

        // When onContentClick returns null, any listener a recycled row still held is removed.
        content.setOnClickListener(onContentClick());
        // The long press is always consumed, so the content's click is never triggered by a long
        // press.
        content.setOnLongClickListener(v -> {
            dispatchLongClick(v);
            return true;
        });
    }

    private void bindTime(BaseViewHolder holder, MessageBase message) {
        TextView time = holder.getView(R.id.message_item_time);
        Long t = message.getTime();
        // The message's place is found with indexOf on every bind. The first message, or one whose
        // previous message has no time, always shows the time. For example, a gap of exactly
        // 300000 ms hides it and 300001 ms shows it; a message with a null time never shows it.
        int index = adapter.getData().indexOf(message);
        Long previous = index > 0 ? adapter.getData().get(index - 1).getTime() : null;
        boolean show = t != null && (previous == null || t - previous > TIME_GAP);
        time.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            time.setText(DateFormat.format("yyyy-MM-dd HH:mm", t));
        }
    }

    public MessageBase getMessage() {
        return message;
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public <T extends View> T findViewById(int id) {
        return holder.getView(id);
    }

    /**
     * The activity is taken from the session fragment held by the adapter; callers such as
     * showRetryDeleteDialog check it for null.
     */
    public Activity getActivity() {
        return adapter.session.getActivity();
    }

    /**
     * The failed media message: send it again or delete it.
     */
    public void showRetryDeleteDialog(View view, MessageBase message) {
        Activity activity = getActivity();
        if (activity != null) {
            // The dialog is bound to this failed message before it is shown.
            new FileMsgDialog(activity).bindMessage(message).show();
        }
    }

    /**
     * Shows the pictures of the chat's image messages, starting at url.
     */
    public void openWatchImageActivity(View view, MsgAdapter adapter, MessageBase message, String url) {
        // Collects the URLs of image and gif messages with image payloads, in the order of the
        // list.
        List<String> urls = new ArrayList<>();
        for (MessageBase item : adapter.getData()) {
            Object payload = item.getPayload();
            if ((item.getStatus() == MessageType.image || item.getStatus() == MessageType.gif)
                    && payload instanceof com.oblaria.imclient.model.body.wx.msg.InnerMsgImage) {
                urls.add(((com.oblaria.imclient.model.body.wx.msg.InnerMsgImage) payload).url);
            }
        }
        // If the URL appears more than once, the first index is used. A URL not in the list is put
        // at the front and opened at position 0.
        int position = urls.indexOf(url);
        if (position < 0) {
            urls.add(0, url);
            position = 0;
        }
        TextSanitizer.getInstance().showImages(view, position, urls.toArray(new String[0]));
    }

    /**
     * A long press on the message goes to the adapter's long-click listener, which the chat screen
     * sets to offer its message menu.
     */
    public void dispatchLongClick(View view) {
        // Does nothing when no listener is set. The position passed is the message's index in the
        // data, with no header offset added.
        if (adapter.getOnItemLongClickListener() != null) {
            adapter.getOnItemLongClickListener().onItemLongClick(adapter, view, adapter.getData().indexOf(message));
        }
    }
}
