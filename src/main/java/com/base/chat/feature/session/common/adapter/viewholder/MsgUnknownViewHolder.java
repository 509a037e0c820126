/*
 * Shows one fixed placeholder text inside a bubble and reads nothing from the message's content.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

/**
 * A message of a type this version cannot show.
 */
public class MsgUnknownViewHolder extends MsgBaseViewHolder {
    public TextView textTv;

    public MsgUnknownViewHolder(MsgAdapter adapter) {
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
        // Every bind shows the same text, whatever the message holds.
        textTv.setText("[暂不支持此消息，请升级版本]");
    }
}
