/*
 * Binds friend-request items into rows and turns clicks into three hooks that do nothing by
 * default. Listeners registered in the constructor look up the item by data position. A row tap
 * goes to onItemTap, and taps on the agree and ignore buttons go to onAgreeClick and
 * onIgnoreClick. convert styles the agree button and shows or hides the ignore button from the
 * item's status, and markAdded and markIgnored change that status in place and redraw the row.
 */
package com.base.chat.feature.user.applylist.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.app.chat.R;

import app.common.DrawableUtils;
import app.common2.StringUtils;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyListResp.Data, BaseViewHolder> {

    public ApplyListAdapter() {
        // Starts with no data list; the owning screen supplies items later through setNewData.
        super(R.layout.tmd_apply_list_item, null);
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyListResp.Data itemBean = getData().get(position);
                onItemTap(itemBean, position);
            }
        });
        this.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyListResp.Data itemBean = getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_agreeBtn) {
                    // Agree is forwarded only while the request is pending (status 2), so a tap on
                    // an added or ignored label does nothing.
                    if (itemBean.status == 2) {
                        onAgreeClick(itemBean, position, view);
                    }
                } else if (id == R.id.tv_ignoreBtn) {
                    // No status check is needed here because convert hides the ignore button
                    // unless the status is 2.
                    onIgnoreClick(itemBean, position, view);
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyListResp.Data itemBean) {
        TmdImageView imageView = (TmdImageView) holder.getView(R.id.hiv_avatar);
        TextView tvName = (TextView) holder.getView(com.base.social.R.id.tv_name);
        TextView tvSubtitle = (TextView) holder.getView(R.id.tv_subtitle);
        TextView tvAgreeButton = (TextView) holder.getView(R.id.tv_agreeBtn);
        TextView tvIgnoreButton = (TextView) holder.getView(R.id.tv_ignoreBtn);

        imageView.loadImage(itemBean.avatar);
        tvName.setText(StringUtils.toStringOrEmpty(itemBean.nick));
        tvSubtitle.setText(StringUtils.toStringOrEmpty(itemBean.greet));

        // Every status branch below sets the background, text color and text again. Row holders
        // are recycled, so a row would otherwise keep the previous item's styling.
        tvAgreeButton.setEnabled(true);
        // Registering both button ids routes taps on them to the child click listener set in the
        // constructor.
        holder.addOnClickListener(tvAgreeButton.getId());
        // status 2: awaiting a decision, 1: added, 3: ignored
        if (itemBean.status == 2) {
            tvAgreeButton.setBackground(DrawableUtils.getDrawable(R.drawable.sel_add_friend_btn));
            tvAgreeButton.setTextColor(Utils.getApp().getResources().getColorStateList(R.color.sel_add_friend_txt));
            tvAgreeButton.setText(com.base.social.R.string.agree);
        } else if (itemBean.status == 1) {
            tvAgreeButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tvAgreeButton.setTextColor(Utils.getApp().getResources().getColor(com.base.social.R.color.gray_888888));
            tvAgreeButton.setText(com.base.social.R.string.added);
        } else if (itemBean.status == 3) {
            tvAgreeButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tvAgreeButton.setTextColor(Utils.getApp().getResources().getColor(com.base.social.R.color.gray_888888));
            tvAgreeButton.setText(com.base.social.R.string.already_ignore);
        } else {
            tvAgreeButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
            tvAgreeButton.setTextColor(Utils.getApp().getResources().getColor(com.base.social.R.color.gray_888888));
            tvAgreeButton.setText(com.base.social.R.string.empty);
        }

        tvIgnoreButton.setEnabled(true);
        holder.addOnClickListener(tvIgnoreButton.getId());
        // The ignore button shows only for pending requests; GONE also takes it out of click
        // handling.
        if (itemBean.status == 2) {
            tvIgnoreButton.setVisibility(View.VISIBLE);
        } else {
            tvIgnoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook; the owning screen overrides it to act on the click.
     */
    public void onAgreeClick(ApplyListResp.Data itemBean, int position, View view) {

    }

    public void onIgnoreClick(ApplyListResp.Data itemBean, int position, View view) {

    }
    public void onItemTap(ApplyListResp.Data itemBean, int position) {

    }



    /**
     * Sets the item to status 1 and redraws it. The header count is added because
     * notifyItemChanged takes adapter positions: with one header, data index 0 is adapter row 1.
     */
    public void markAdded(int position) {
        getData().get(position).status = 1;
        notifyItemChanged(position + getHeaderLayoutCount());
    }


    public void markIgnored(int position) {
        getData().get(position).status = 3;
        refreshNotifyItemChanged(position);
    }

}
