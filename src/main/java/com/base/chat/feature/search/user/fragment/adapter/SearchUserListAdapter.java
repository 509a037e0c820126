/*
 * Lists user search results, each row with avatar, highlighted nickname and an action button whose
 * label depends on status and chatmode. Row clicks go to onRowClick and action-button clicks go to
 * onAddButtonClick. Results and keyword arrive together through setSearchData.
 */
package com.base.chat.feature.search.user.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.UserSearchResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.List;

import app.common2.DisplayUtils;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

/**
 * Attaches itself to the given RecyclerView in the constructor. onRowClick and onAddButtonClick
 * do nothing here and are meant to be overridden.
 */
public class SearchUserListAdapter extends BaseQuickAdapter<UserSearchResp.ListBean, BaseViewHolder> {
    /**
     * Read by convert on every bind, so it must be set before the data that uses it.
     */
    public String keyword;

    public SearchUserListAdapter(RecyclerView mRecyclerView) {
        super(R.layout.tmd_user_search_item);
        // The constructor wires the RecyclerView to this adapter, so callers need no separate
        // setup.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(this);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserSearchResp.ListBean item = (UserSearchResp.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Only the action button has a case; its clicks reach this listener because
                    // convert registers it with addOnClickListener for each row.
                    case R.id.tv_addBtn:
                        onAddButtonClick(item, view);
                        break;
                }
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserSearchResp.ListBean item = (UserSearchResp.ListBean) adapter.getData().get(position);
                // The item is looked up in adapter data by the reported position.
                onRowClick(item);
            }

        });

        View emptyView=new View(mRecyclerView.getContext());
        // A blank header, match_parent (-1) wide and 12dp tall, that adds top spacing above the
        // first row.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1,DisplayUtils.dpToPx(12.0F)));
        addHeaderView(emptyView);
    }

    public void onRowClick(UserSearchResp.ListBean item) {

    }

    public void onAddButtonClick(UserSearchResp.ListBean item, View btn) {

    }

    @Override
    public void convert(BaseViewHolder holder, UserSearchResp.ListBean item) {
        TmdImageView ivHead;
        TextView tvName;
        TextView tvBtn;

        ivHead = (TmdImageView) holder.getView(R.id.hiv_avatar);
        tvName = (TextView) holder.getView(com.base.social.R.id.tv_name);
        tvBtn = (TextView) holder.getView(R.id.tv_addBtn);

        ivHead.loadImage(item.avatar);

        // The highlight color is read from the resources here, unlike the fixed parsed color in
        // the friend and group adapters.
        tvName.setText(TextHighlighter.highlight(Utils.getApp().getResources().getColor(com.base.social.R.color.blue_4c94ff),
                StringUtils.toStringOrEmpty(item.nick), keyword));

        // The label is chosen from status (1 or other) and chatmode (1 or other). status 1 with
        // chatmode 1 gives "已添加好友" and status 1 with another chatmode gives "查看". Any other status
        // gives "添加" with chatmode 1 and "加入" otherwise.
        if (item.status == 1) {
            //已添加
            if (item.chatmode == 1) {
                tvBtn.setText("已添加好友");
            } else {
                tvBtn.setText("查看");
            }

        } else {
            //未添加
            if (item.chatmode == 1) {
                tvBtn.setText("添加");
            } else {
                tvBtn.setText("加入");
            }
        }

        // Re-enabled on every bind, so a recycled row never keeps a disabled state set elsewhere.
        tvBtn.setEnabled(true);
        holder.addOnClickListener(tvBtn.getId());
    }

    public void setSearchData(List<UserSearchResp.ListBean> list, String keyword) {
        // The keyword is stored before setNewData rebinds the rows, so they highlight the new
        // term.
        this.keyword = keyword;
        setNewData(list);
    }
}
