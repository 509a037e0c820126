/*
 * Lists applications for one group, with search and paged loading. The group id travels in the
 * "groupId" extra set by start and is read back through getGroupId. The presenter is created in
 * the constructor, refreshed in onCreate, and reports each page to onApplyListLoaded or
 * onApplyListFailed. showProgress builds the adapter and wires typing to presenter.search and
 * scrolling to presenter.loadNextPage.
 */
package com.base.chat.feature.group.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblaria.httpclient.model.response.GroupApplyListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivity;
import app.binding.EditInputBinding;
import app.groupapply.GroupApplyAdapter;
import groupapply.GroupApplyListPresenter;
import groupapply.GroupApplyView;
import app.toast.ToastHelper;
import text.SimpleTextWatcher;

import java.util.List;

public class GroupApplyListActivity extends BaseBindingActivity<EditInputBinding>
        implements GroupApplyView {

    public GroupApplyListPresenter presenter;
    public GroupApplyAdapter adapter;

    public GroupApplyListActivity() {
        // Built in the constructor so it already exists when onCreate calls refresh.
        presenter = new GroupApplyListPresenter(this);
    }

    @Override
    public void onApplyListLoaded(int page, List<GroupApplyListResp.GroupApply> users,
            GroupApplyListResp resp, String searchKey) {
        // Page 1 replaces the list, filtered by the search key; later pages append, and a null
        // later page adds nothing but still settles the load-more state below.
        if (page == 1) {
            adapter.setFilteredData(users, searchKey);
        } else {
            if (users != null) {
                adapter.addData(users);
            }
        }
        // On the last page load-more is ended so scrolling stops asking for pages; otherwise the
        // loading state is cleared and the next scroll to the end calls loadMore again.
        if (resp.lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onApplyListFailed(int page, String errMsg) {
        // A failed first page only shows the toast; a failed later page also marks load-more as
        // failed in the adapter.
        if (page != 1) {
            adapter.loadMoreFail();
        }
        ToastHelper.showLong(errMsg);
    }

    @Override
    public void showProgress() {
        // Each text change, including clearing the box, sends the whole current text to
        // presenter.search.
        binding.input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s == null) {
                    return;
                }
                String key = s.toString();
                presenter.search(key);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, so onApplyListLoaded and onApplyListFailed rely on
        // showProgress having run first.
        adapter = new GroupApplyAdapter(getActivity());
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadMore(), binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadMore() {
        presenter.loadNextPage();
    }

    public static void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.tmd_group_apply_list_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that finishes with result code 667 makes the list reload through refresh;
        // other codes are ignored.
        if (667 == resultCode) {
            presenter.refresh();
        }
    }

    @Override
    public String getGroupId() {
        // Null when the activity is launched without start, since no default is given.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupApplyListActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }
}
