package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;

/**
 * A voice message: its length.
 */
public class MsgAudioViewHolder extends MsgBaseViewHolder {
    public TextView lengthTv;

    public MsgAudioViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_file;
    }

    @Override
    public void inflateContent() {
        lengthTv = findViewById(R.id.msg_item_title);
        findViewById(R.id.msg_item_icon).setBackgroundResource(R.drawable.audio_voice);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        Object payload = getMessage().getPayload();
        int seconds = payload instanceof InnerMsgAudio ? (int) ((InnerMsgAudio) payload).seconds : 0;
        lengthTv.setText(seconds + "\"");
    }
}
