/*
 * Binds the user's groups into rows, each with an avatar, a name and a role badge. Owner and
 * manager rows show tvMemberNum with a role icon, plus an identity-mark image when identitymark is
 * non-empty; rows for other roles hide it. The constructor attaches the adapter to the
 * RecyclerView and adds a NumCountHeader. setGroupCount later finds that header by type and writes
 * the group count into it.
 */
package com.base.chat.feature.home.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DrawableUtils;
import app.common2.StringUtils;
import app.utils.TextViewDrawableUtils;

import com.base.chat.widget.header.NumCountHeader;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.base.app.R;

import java.util.List;
import java.util.Locale;

public class GroupAdapter extends BaseQuickAdapter<MailListResp.Group, BaseViewHolder> {
    public GroupAdapter(RecyclerView recyclerView) {
        super(R.layout.tmd_group_list_item);
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
        // This header is the one setGroupCount updates; it is added once here.
        addHeaderView(new NumCountHeader(recyclerView.getContext()));
    }

    @Override
    public void convert(BaseViewHolder helper, MailListResp.Group item) {
        TmdImageView avatar = helper.getView(R.id.hiv_avatar);
        TextView tvName = helper.getView(com.base.social.R.id.tv_name);
        TextView tvMemberNum = helper.getView(R.id.tv_memberNum);
        avatar.loadImage(item.avatar);
        tvName.setText(StringUtils.toStringOrEmpty(item.name));
        final GroupRoleEnum role = item.getRole();
        Drawable drawable = null;
        if (role == GroupRoleEnum.OWNER) {
            drawable = DrawableUtils.getDrawable(R.drawable.tmd_ic_group_owner);
            tvMemberNum.setVisibility(View.VISIBLE);

        } else if (role == GroupRoleEnum.MGR) {
            drawable = DrawableUtils.getDrawable(R.drawable.tmd_ic_group_mgr);
            tvMemberNum.setVisibility(View.VISIBLE);
        } else {
            // For roles other than OWNER and MGR, drawable stays null.
            tvMemberNum.setVisibility(View.GONE);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds as given, so without this the icon would
            // have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A null drawable clears any icon left on a recycled row from an owner or manager group.
        tvMemberNum.setCompoundDrawables(drawable, null, null, null);
        if (role == GroupRoleEnum.OWNER || role == GroupRoleEnum.MGR) {
            // The URL-based drawable is requested only for owner and manager rows, and only after
            // the role icon has been set.
            if (!TextUtils.isEmpty(item.identitymark)) {
                TextViewDrawableUtils.setDrawableFromUrl(tvMemberNum, item.identitymark);
            }
        }
    }


    @Override
    public void setNewData(List<MailListResp.Group> data) {
        super.setNewData(data);
    }

    public void setGroupCount(int count) {
        final ViewGroup layout = getHeaderLayout();
        final int childCount = layout.getChildCount();
        // Every header child of type NumCountHeader gets the text; for example, a count of 3
        // becomes "3个群聊", with the number formatted in the default locale.
        for (int i = 0; i < childCount; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof NumCountHeader) {
                NumCountHeader headerView = (NumCountHeader) view;
                headerView.setCenterText(String.format(Locale.getDefault(), "%d个群聊", count));
            }
        }
    }
}
