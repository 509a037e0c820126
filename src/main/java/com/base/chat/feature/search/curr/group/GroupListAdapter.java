/*
 * Binds group rows on the search results page, with convert delegating to the static bindGroup.
 * Each row shows the avatar and the group name with the keyword highlighted in a fixed blue.
 * Groups have no subtitle.
 */
package com.base.chat.feature.search.curr.group;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.List;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

/**
 * 搜索页-群列表适配器
 */
public class GroupListAdapter extends BaseQuickAdapter<MailListResp.Group, BaseViewHolder> {
    public final String keyword;

    public GroupListAdapter(List<MailListResp.Group> data, String keyword) {
        super(R.layout.tmd_search_group_item, data);
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder helper, final MailListResp.Group group) {
        bindGroup(helper, group, keyword);
    }

    public static void bindGroup(BaseViewHolder holder, MailListResp.Group group, String keyword) {
        TmdImageView avatarView = (TmdImageView) holder.getView(R.id.hiv_avatar);
        TextView tvName = (TextView) holder.getView(com.base.social.R.id.tv_name);
        TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);

        // set avatar
        avatarView.loadImage(group.avatar);

        int highlightColor = Color.parseColor("#FF4C94FF");

        // The name goes through StringUtils.toStringOrEmpty before highlighting, and the keyword
        // is passed unchanged.
        tvName.setText(
                TextHighlighter.highlight(highlightColor,
                        StringUtils.toStringOrEmpty(group.name), keyword)
        );

        // INVISIBLE rather than GONE keeps the subtitle's space in the row layout, so group rows
        // keep the same geometry while showing no subtitle.
        tvSubTitle.setVisibility(View.INVISIBLE);
    }
}
