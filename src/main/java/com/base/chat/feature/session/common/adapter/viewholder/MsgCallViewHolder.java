/*
 * Shows a call record as one line of text. The label, video call or voice call, is chosen by the
 * message's content type code, and the formatted length follows it when the call lasted more than
 * zero seconds.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgType;

import java.util.Map;

import app.time.TimeFormatter;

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

    /**
     * Any type code other than CALL_VIDEO gets the voice-call label.
     */
    @Override
    public void bindContent(BaseViewHolder helper) {
        // getCount() is the content type code.
        String text = getMessage().getCount() == InnerMsgType.CALL_VIDEO.value ? "[视频通话]" : "[语音通话]";
        // The call record's content {duration: seconds}, 0 when the call was not answered.
        Object call = getMessage().getPayload();
        // The duration is read only from a map payload whose "duration" key holds a Number. Any
        // other payload leaves just the label.
        if (call instanceof Map && ((Map<?, ?>) call).get("duration") instanceof Number) {
            long seconds = ((Number) ((Map<?, ?>) call).get("duration")).longValue();
            // A duration of 0 shows only the label. For example, 75 seconds appends the
            // call-length text plus TimeFormatter's form of 75.
            if (seconds > 0) {
                text += " 通话时长 " + TimeFormatter.formatDuration(seconds);
            }
        }
        textTv.setText(text);
    }
}
