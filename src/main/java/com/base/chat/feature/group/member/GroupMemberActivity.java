/*
 * Shows a group's paged member list with pull-to-refresh, load-more and a search box, driven by a
 * GroupUserListPresenter for which this activity is the view. onCreate binds the views, creates
 * the presenter and a member popup menu, and calls reload. The list adapter and its listeners are
 * built only in showLoading, so the adapter field stays null until that runs. Pages arrive through
 * showMembers and failures through showLoadError, and onDestroy detaches the presenter and
 * releases the menu.
 */
package com.base.chat.feature.group.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forbidden.ForbiddenView;
import app.forbidden.MemberPopupMenu;

import com.base.chat.widget.TmdRefreshView;
import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseActivity;
import app.friend.check.ChatNavigator;
import text.SimpleTextWatcher;
import group.GroupMemberAdapter;
import group.users.GroupUserListPresenter;
import group.users.GroupUserListView;

public class GroupMemberActivity extends BaseActivity implements GroupUserListView, ForbiddenView {
    public static GroupUserListPresenter getPresenter(GroupMemberActivity a) {
        return a.presenter;
    }
    private void onRefresh() {
        presenter.refresh();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row opens that member's page for this group, passing the uid as a string.
        int uid = ((GroupUserListResp.GroupMember) this.adapter.getData().get(position)).uid;
        ChatNavigator.openGroupMember(getActivity(), getGroupId(), String.valueOf(uid));
    }

    private void onLoadMore() {
        presenter.loadNextPage();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        GroupUserListResp.GroupMember user = (GroupUserListResp.GroupMember) this.adapter.getData().get(position);

        // Shows the member action menu anchored to the pressed row, with this activity passed as
        // the ForbiddenView; returning true marks the long press as handled.
        popupMenu.show(view, user.uid + "", getGroupId(), this);
        return true;
    }

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    public WtTitleBar titleBar;
    public RecyclerView recyclerView;
    public TmdEditText searchInput;
    public TmdRefreshView refreshView;

    public GroupUserListPresenter presenter;
    public GroupMemberAdapter adapter;
    public MemberPopupMenu popupMenu;

    @Override
    public void showTotalRow(int totalRows) {
        // Example: 12 total rows gives the group member title string followed by (12).
        titleBar.setTitle(getString(R.string.group_member) + "(" + totalRows + ")");
    }

    @Override
    public void showMembers(GroupUserListResp userList) {
        // A first page replaces the data and ends the pull-to-refresh spinner, while later pages
        // are appended.
        if (userList.firstPage) {
            adapter.setNewData(userList.list);
            refreshView.setRefreshing(false);
        } else {
            adapter.addData(userList.list);
        }

        // lastPage stops further load-more calls; otherwise the footer is reset so that the next
        // scroll to the end can call onLoadMore again.
        if (userList.lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadError(String message, int what) {
        // 1 marks a failed first page (refresh), anything else a failed next page
        if (what == 1) {
            refreshView.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

        // Enables pull-to-refresh and points it at presenter.refresh, then builds a fresh adapter
        // each time this runs, with row taps and load-more wired to this activity.
        refreshView.setEnabled(true);
        refreshView.setOnRefreshListener(this::onRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        adapter = new GroupMemberAdapter();

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);

        recyclerView.setAdapter(adapter);

        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s == null) {
                    return;
                }
                String keyword = s.toString();
                // Each text change sends the whole current text to the presenter as the search
                // keyword.
                getPresenter(GroupMemberActivity.this).search(keyword);
            }
        });

    }

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void onDetach() {
        presenter.refresh();
    }

    @Override
    public void setHasMore(boolean isInProgress) {
        // The long-press menu is attached only while isInProgress is true and is removed
        // otherwise; this needs showLoading to have created the adapter first.
        adapter.setOnItemLongClickListener(isInProgress ? this::onItemLongClick : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.app.chat.R.layout.tmd_group_member_activity);

        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(com.app.chat.R.id.rv_memberList);
        searchInput = findViewById(R.id.et_input);
        refreshView = findViewById(com.app.chat.R.id.refresh_view);

        presenter = new GroupUserListPresenter(this);
        popupMenu = new MemberPopupMenu();

        presenter.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        popupMenu.release();
    }
}
