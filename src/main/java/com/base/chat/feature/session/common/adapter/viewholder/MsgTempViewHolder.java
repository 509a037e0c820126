/*
 * Shows a template message's desc text through MsgTextRenderer, the same call a plain text message
 * uses, but without a quote view.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import app.common2.MsgTextRenderer;

/**
 * A template message: its text.
 */
public class MsgTempViewHolder extends MsgBaseViewHolder {
    public TextView textTv;

    public MsgTempViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_text;
    }

    @Override
    public void inflateContent() {
        textTv = findViewById(R.id.msg_item_text);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        // The adapter's group info is passed to the renderer and is null until setGroupInfo is
        // called. The 0 and "chat_session" arguments are passed as they stand.
        MsgTextRenderer.renderText(getMessage(), textTv, getMessage().getDesc(), 0, "chat_session", getAdapter().mGroupInfo);
    }
}
