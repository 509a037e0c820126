package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;

/**
 * The record of an audio or video call.
 */
public class MsgCallViewHolder extends MsgBaseViewHolder {
    public TextView textTv;

    public MsgCallViewHolder(MsgAdapter adapter) {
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
        // getCount() is the content type code.
        textTv.setText(getMessage().getCount() == InnerMsgType.CALL_VIDEO.value ? "[视频通话]" : "[语音通话]");
    }
}
