/*
 * Binds discovery entries into list rows, each showing a logo, a title, an optional tag image and
 * a description. The constructor gives the RecyclerView a vertical LinearLayoutManager and
 * attaches itself as the adapter. Creating the adapter is therefore enough to display it, and
 * callers only need to supply data.
 */
package com.base.chat.feature.home.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DisplayUtils;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.TabDisCoverListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.base.app.R;

public class DiscoveryAdapter extends BaseQuickAdapter<TabDisCoverListResp, BaseViewHolder> {
    public DiscoveryAdapter(RecyclerView recyclerView) {
        super(R.layout.tmd_dicovery_list_item);
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter registers itself before any data is set, so the list starts empty until data
        // is supplied.
        recyclerView.setAdapter(this);

    }

    @Override
    public void convert(BaseViewHolder helper, TabDisCoverListResp item) {
        TmdImageView iconLogo = helper.getView(R.id.icon_logo);
        TmdImageView iconTag = helper.getView(R.id.icon_tag);
        TextView tvTitle = helper.getView(com.base.social.R.id.tv_title);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        iconLogo.loadImage(item.logo);
        tvTitle.setText(item.title);
        // Visibility is set on both branches because recycled rows may still show a tag from an
        // earlier item.
        if (!TextUtils.isEmpty(item.tag)) {
            iconTag.setVisibility(View.VISIBLE);
            // The tag image is loaded at 25 dp, converted to pixels for the current screen
            // density.
            iconTag.loadScaled(item.tag, DisplayUtils.dpToPx(25.0F));
        } else {
            iconTag.setVisibility(View.GONE);
        }

        tvDesc.setText(item.description);

    }
}
