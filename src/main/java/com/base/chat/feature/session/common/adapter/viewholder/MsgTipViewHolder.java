/*
 * Shows a system notice as small grey text with no bubble; the text is the message's desc.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

/**
 * A system notice (joined, left, recalled...), in small grey text without a bubble.
 */
public class MsgTipViewHolder extends MsgBaseViewHolder {
    public TextView textTv;

    public MsgTipViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_text;
    }

    @Override
    public void inflateContent() {
        textTv = findViewById(R.id.msg_item_text);
        // Size and colour are set once at inflate, because every tip row looks the same.
        // setTextSize with a plain number uses sp units, so this is 12sp.
        textTv.setTextSize(12);
        textTv.setTextColor(0xFF999999);
    }

    @Override
    public boolean isShowContentBg() {
        // Returning false makes the base bind clear the bubble background on this row.
        return false;
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        textTv.setText(getMessage().getDesc());
    }
}
