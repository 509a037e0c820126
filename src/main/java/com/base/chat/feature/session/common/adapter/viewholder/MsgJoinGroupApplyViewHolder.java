package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

/**
 * A request to join the group, shown in the middle like a notice.
 */
public class MsgJoinGroupApplyViewHolder extends MsgBaseViewHolder {
    public TextView textTv;

    public MsgJoinGroupApplyViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_text;
    }

    @Override
    public void inflateContent() {
        textTv = findViewById(R.id.msg_item_text);
        textTv.setTextSize(12);
    }

    @Override
    public boolean isShowContentBg() {
        return false;
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        textTv.setText(getMessage().getSubtitle() + " 申请加入群聊");
    }
}
