/*
 * Shows a voice message in the shared file layout, with a voice icon and its length in seconds,
 * and plays it on a tap. The length comes from the InnerMsgAudio payload. The click listener hands
 * the resolved URL and the message's extraInfo id to AudioPlayerManager, and the manager's start
 * and stop callbacks switch the tapped view's activated state.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgAudio;

import app.audio.AudioPlayerManager;
import app.http3.ImageUrlResolver;

/**
 * A voice message: its length; a tap plays it.
 */
public class MsgAudioViewHolder extends MsgBaseViewHolder {
    /**
     * This is the layout's title view, reused to show the length.
     */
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
        // The icon is set once at inflate, because every row of this holder shows the same icon.
        findViewById(R.id.msg_item_icon).setBackgroundResource(R.drawable.audio_voice);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        Object payload = getMessage().getPayload();
        // A payload that is not InnerMsgAudio shows 0. The seconds value is cast to int, and a
        // double quote is appended, so 12 shows as 12".
        int seconds = payload instanceof InnerMsgAudio ? (int) ((InnerMsgAudio) payload).seconds : 0;
        lengthTv.setText(seconds + "\"");
    }

    /**
     * Plays the voice message, or stops it while it plays; the content is activated meanwhile.
     */
    @Override
    public View.OnClickListener onContentClick() {
        // The payload and id are captured when the listener is built during bind, so a tap uses
        // the message that was bound at that time.
        final Object payload = getMessage().getPayload();
        final String id = getMessage().getExtraInfo();
        return v -> {
            if (payload instanceof InnerMsgAudio) {
                // The callbacks change the activated state of the view that was tapped, which is
                // the content view this listener is attached to.
                AudioPlayerManager.instance().play(new AudioPlayerManager.AudioPlayerListener() {
                    @Override
                    public void onPlayStart() {
                        v.setActivated(true);
                    }

                    @Override
                    public void onPlayStop() {
                        v.setActivated(false);
                    }
                }, ImageUrlResolver.resolveImageUrl(((InnerMsgAudio) payload).url), id);
            }
        };
    }
}
