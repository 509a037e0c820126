/*
 * Search results list that mixes section headers with friend rows and group rows. The constructor
 * registers a layout per row kind, sets the adapter as its own click listeners, and attaches it to
 * the given RecyclerView with a vertical linear layout. Row binding is passed to the static bind
 * helpers of FriendListAdapter and GroupListAdapter, along with the keyword. Clicks go to empty
 * hooks for a friend, a group, or a header's "more" link, which subclasses override.
 */
package com.base.chat.feature.search.curr.all.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.search.curr.friend.FriendListAdapter;
import com.base.chat.feature.search.curr.group.GroupListAdapter;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.base.app.R;

import app.member.MemberKind;
import app.member.MemberSection;

import java.util.List;

public class AllListAdapter extends BaseSectionMultiItemQuickAdapter<MemberSection, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public final String keyword;

    public AllListAdapter(List<MemberSection> data, RecyclerView recyclerView, String keyword) {
        // The header layout is given to the base class for header rows; data rows are keyed by
        // MemberKind values.
        super(R.layout.tmd_search_head_item, data);
        this.keyword = keyword;
        addItemType(MemberKind.FRIEND.value, R.layout.tmd_search_friend_item);
        addItemType(MemberKind.GROUP.value, R.layout.tmd_search_group_item);

        // 点击事件
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        // 创建列表
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter attaches itself, so callers only construct it.
        recyclerView.setAdapter(this);
    }

    @Override
    public void convertHead(BaseViewHolder helper, MemberSection item) {
        helper.setText(R.id.tv_headTxt, item.header);
        // The "more" link is shown and made clickable only on expanded headers, so
        // onItemChildClick receives ll_more taps only from those.
        if (item.expanded) {
            helper.setVisible(R.id.ll_more, true);
            helper.addOnClickListener(R.id.ll_more);
        } else {
            helper.setVisible(R.id.ll_more, false);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, MemberSection item) {
        final int itemType = item.getItemType();
        if (itemType == MemberKind.FRIEND.value) {
            FriendListAdapter.bindFriend(helper, item.t.friend, keyword);
        } else if (itemType == MemberKind.GROUP.value) {
            GroupListAdapter.bindGroup(helper, item.t.group, keyword);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AllListAdapter ms = (AllListAdapter) adapter;
        // position indexes the full data list, header rows included.
        MemberSection item = ms.getData().get(position);
        final int itemType = item.getItemType();
        if (itemType == MemberKind.FRIEND.value) {
            onFriendClick(item.t.friend);
        } else if (itemType == MemberKind.GROUP.value) {
            onGroupClick(item.t.group);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AllListAdapter ms = (AllListAdapter) adapter;
        MemberSection item = ms.getData().get(position);
        int id = view.getId();
        if (id == R.id.ll_more) {
            // Passes the header row's count to the hook.
            onMoreClick(item.count);
        }
    }

    public void onFriendClick(MailListResp.Friend friend) {
    }

    public void onGroupClick(MailListResp.Group group) {
    }

    public void onMoreClick(int count) {
    }

}
