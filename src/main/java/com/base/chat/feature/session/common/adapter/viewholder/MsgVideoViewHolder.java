/*
 * Shows a video message as its cover image, with the play mark turned on and no bubble. A tap
 * plays the resolved video URL in VideoPlayerActivity, but only when the payload is InnerMsgVideo
 * and the message is not unsent.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgVideo;

import app.http3.ImageUrlResolver;

/**
 * A video: its cover with a play mark.
 */
public class MsgVideoViewHolder extends MsgBaseViewHolder {
    public TmdImageView coverView;

    public MsgVideoViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_picture;
    }

    @Override
    public void inflateContent() {
        coverView = findViewById(R.id.msg_item_image);
        // This holder shares the picture layout with MsgPictureViewHolder and turns on the play
        // mark in it once, at inflate.
        findViewById(R.id.msg_item_video_flag).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowContentBg() {
        return false;
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        Object payload = getMessage().getPayload();
        // A payload that is not a video becomes null, and the cover then loads a null URL.
        InnerMsgVideo video = payload instanceof InnerMsgVideo ? (InnerMsgVideo) payload : null;
        // A local video still uploading has no cover yet; its path stands in.
        coverView.loadImage(video == null ? null : video.coverurl != null ? video.coverurl : video.url);
    }

    /**
     * Plays the video full screen; not while it is unsent.
     */
    @Override
    public View.OnClickListener onContentClick() {
        final Object payload = getMessage().getPayload();
        // The unsent state is read at bind and captured here, so a later change shows in the
        // listener only after the row is rebound.
        final boolean unsent = getMessage().isRevoked();
        return v -> {
            if (payload instanceof InnerMsgVideo && !unsent) {
                // The URL is resolved through ImageUrlResolver before playing, the same way the
                // audio holder resolves its URL.
                VideoPlayerActivity.start(v.getContext(), ImageUrlResolver.resolveImageUrl(((InnerMsgVideo) payload).url));
            }
        };
    }
}
