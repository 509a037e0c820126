/*
 * Header row for the forward targets, built from the same layout as the list items.
 * setFavoriteEntity stores the entry, shows the row only for a non-null entry and fills in its
 * avatar and name.
 */
package com.base.chat.feature.share.msg.feature.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chat.app.R;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ChatListResp;

import app.common2.StringUtils;

/**
 * The head row of the forward targets: the user's own chat. Without one it stays hidden.
 */
public class FavoriteListHeader extends RelativeLayout {

    public ChatListResp.List favoriteEntity;

    public FavoriteListHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_share_msg_recent, this, true);
        // Hidden until setFavoriteEntity receives an entry.
        setVisibility(GONE);
    }

    public void setFavoriteEntity(ChatListResp.List entity) {
        this.favoriteEntity = entity;
        setVisibility(entity == null ? GONE : VISIBLE);
        // A later null only hides the row; the avatar and name of the previous entry stay in the
        // views.
        if (entity != null) {
            ((TmdImageView) findViewById(R.id.tiv_avatar)).loadImage(entity.avatar);
            ((TextView) findViewById(com.base.social.R.id.tv_name)).setText(StringUtils.toStringOrEmpty(entity.name));
        }
    }
}
