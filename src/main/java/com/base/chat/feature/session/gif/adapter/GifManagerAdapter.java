/*
 * Binds each GIF entry to a grid cell and keeps the count of selected entries that the managing
 * screen uses to number new selections. The screen changes the items' flags and numbers and then
 * asks for a redraw, while convert only reads them.
 */
package com.base.chat.feature.session.gif.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GifListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

// 适配器
public class GifManagerAdapter extends BaseQuickAdapter<GifListResp.GifInfo, BaseViewHolder> {
    /**
     * Kept at zero or above by decrementSelected; incrementSelected returns the new value as the
     * item's number.
     */
    public int selectedCount = 0;

    public GifManagerAdapter() {
        super(R.layout.emoji_gif_manager_item);
    }

    @Override
    public void convert(BaseViewHolder holder, GifListResp.GifInfo gifInfo) {
        FrameLayout parent = holder.getView(R.id.gifFL);
        TextView select = holder.getView(R.id.gifSelectTv);
        TmdImageView iv = holder.getView(R.id.gifIv);
        // The add tile uses its resource as the cell background and clears any image left over
        // from a reused cell; its badge stays hidden.
        if (gifInfo.resId > 0 && TextUtils.isEmpty(gifInfo.coverurl)) {
            parent.setBackgroundResource(gifInfo.resId);
            iv.setImage(null);
            holder.setVisible(R.id.gifSelectTv, false);
        } else {
            parent.setBackgroundResource(R.drawable.gif_manager_item_bg);
            iv.loadUrl(gifInfo.coverurl, true);
            // The badge shows only in manage mode, holding the selection number or staying blank,
            // and its selected state follows whether the item is numbered.
            holder.setVisible(R.id.gifSelectTv, gifInfo.isManage);
            select.setText(gifInfo.number != 0 ? gifInfo.number + "" : "");
            select.setSelected(gifInfo.number != 0);
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void decrementSelected() {
        if (selectedCount > 0) selectedCount--;
        else selectedCount = 0;
    }

    public int incrementSelected() {
        return ++selectedCount;
    }

    public void clearSelected() {
        selectedCount = 0;
    }
}
