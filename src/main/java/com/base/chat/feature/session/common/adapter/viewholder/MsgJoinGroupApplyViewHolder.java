package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.Map;

/**
 * A request to join the group, shown in the middle like a notice, with its outcome once dealt with.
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
        // The request as the server sent it: status 2 agreed, 3 rejected.
        Object apply = getMessage().getPayload();
        Object status = apply instanceof Map ? ((Map<?, ?>) apply).get("status") : null;
        int dealt = status instanceof Number ? ((Number) status).intValue() : 1;
        textTv.setText(getMessage().getSubtitle() + " 申请加入群聊" + (dealt == 2 ? "，已同意" : dealt == 3 ? "，已拒绝" : ""));
    }
}
