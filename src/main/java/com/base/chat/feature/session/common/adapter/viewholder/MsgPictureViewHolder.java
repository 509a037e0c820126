/*
 * Shows a picture or GIF message with no bubble. Messages whose type is gif go through loadUrl
 * with true as the flag, and all other pictures go through loadImage. A tap opens the chat's
 * picture viewer from the base class, starting at this picture's URL.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgImage;

import app.message.MessageType;
import wxfriend.MessageBase;

/**
 * A picture or GIF; a tap shows it full screen.
 */
public class MsgPictureViewHolder extends MsgBaseViewHolder {
    public TmdImageView imageView;

    public MsgPictureViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_picture;
    }

    @Override
    public void inflateContent() {
        imageView = findViewById(R.id.msg_item_image);
    }

    @Override
    public boolean isShowContentBg() {
        // Returning false makes the base bind clear the content background, so the picture sits
        // without a bubble.
        return false;
    }

    /**
     * Returns null for any payload that is not InnerMsgImage; both bind and the click listener
     * rely on this.
     */
    public InnerMsgImage getImage() {
        Object payload = getMessage().getPayload();
        return payload instanceof InnerMsgImage ? (InnerMsgImage) payload : null;
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        InnerMsgImage image = getImage();
        // A null URL is passed on to the image view when there is no image payload.
        String url = image == null ? null : image.url;
        // The message's status holds its message type; only gif takes the loadUrl path.
        if (getMessage().getStatus() == MessageType.gif) {
            imageView.loadUrl(url, true);
        } else {
            imageView.loadImage(url);
        }
    }

    @Override
    public View.OnClickListener onContentClick() {
        // The message object is captured, but isRevoked is checked inside the listener, so the
        // unsent state is read when the user taps, not when the row was bound.
        final MessageBase message = getMessage();
        final InnerMsgImage image = getImage();
        return v -> {
            // A picture still uploading or failed is not opened.
            if (image != null && !message.isRevoked()) {
                // The base method builds a list of every image and gif URL in this adapter's data
                // and opens it at this URL.
                openWatchImageActivity(v, getAdapter(), message, image.url);
            }
        };
    }
}
