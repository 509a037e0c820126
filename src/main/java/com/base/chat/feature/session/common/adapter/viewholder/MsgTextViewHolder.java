package com.base.chat.feature.session.common.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.chat.feature.session.common.action.reply.ViewMsgTextReplyActivity;
import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import app.common2.MsgTextRenderer;

/**
 * A text message, with the text it replies to above it.
 */
public class MsgTextViewHolder extends MsgBaseViewHolder {
    public TextView quoteTv;
    public TextView textTv;

    public MsgTextViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_text;
    }

    @Override
    public void inflateContent() {
        quoteTv = findViewById(R.id.msg_item_quote);
        textTv = findViewById(R.id.msg_item_text);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        String quote = getMessage().getLabel();
        quoteTv.setVisibility(TextUtils.isEmpty(quote) ? View.GONE : View.VISIBLE);
        quoteTv.setText(quote);
        // The quoted message opens in full on a tap.
        quoteTv.setOnClickListener(v -> ViewMsgTextReplyActivity.start(v.getContext(), v, quote));
        MsgTextRenderer.renderText(getMessage(), textTv, getMessage().getDesc(), 0, "chat_session", getAdapter().mGroupInfo);
        // A link or the quote keeps the touch; its long press opens the message's menu all the same.
        View content = helper.getView(R.id.message_item_content);
        quoteTv.setOnLongClickListener(v -> content.performLongClick());
        textTv.setOnLongClickListener(v -> content.performLongClick());
    }
}
