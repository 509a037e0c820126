/*
 * Binds each GIF list item to the image view of the emoji_gif_item layout, loading either a
 * bundled resource or a cover URL.
 */
package com.base.chat.widget.emotion;

import android.text.TextUtils;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GifListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

public class EmojiGifAdapter extends BaseQuickAdapter<GifListResp.GifInfo, BaseViewHolder> {

    public EmojiGifAdapter() {
        super(R.layout.emoji_gif_item);
    }

    @Override
    public void convert(BaseViewHolder helper, GifListResp.GifInfo item) {
        TmdImageView iconIv = helper.getView(R.id.gifIv);
        // A local resource is used only when resId is positive and coverurl is empty. Any
        // non-empty coverurl wins, and an item with resId 0 and an empty coverurl still goes to
        // loadUrl.
        if (item.resId > 0
                && TextUtils.isEmpty(item.coverurl)) {
            iconIv.loadResource(item.resId);
        } else {
            iconIv.loadUrl(item.coverurl, true);
        }
    }
}
