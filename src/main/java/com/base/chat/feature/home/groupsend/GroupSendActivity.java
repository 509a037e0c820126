/*
 * Lists the user's past broadcast messages in two tabs, one for messages sent to friends and one
 * for messages sent to groups, loaded page by page through GroupSendPresenter. The type field is
 * the shared state: "1" means friends and "2" means groups. Every presenter call receives it, the
 * tab listener switches it, and the send button passes it on to the create screen. The presenter
 * answers through showFirstPage, showPage, onDeleted and hideLoading, which fill the adapter and
 * update the empty view.
 */
package com.base.chat.feature.home.groupsend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.google.android.material.tabs.TabLayout;
import com.oblaria.httpclient.model.response.GroupSendListResp;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseBindingActivity;
import app.binding.BaseGroupSendBinding;
import app.common2.StringUtils;
import app.dialog.ConfirmDialog;
import app.groupsend.GroupSendPresenter;
import app.groupsend.GroupSendView;

/**
 * 群发助手: the messages the user sent to many friends (tab 好友, type "1") or many groups (tab
 * 群聊, type "2"), paged; a message can be deleted, and 新建群发 starts a new one.
 */
public class GroupSendActivity extends BaseBindingActivity<BaseGroupSendBinding> implements GroupSendView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupSendActivity.class));
    }

    public GroupSendPresenter presenter;
    /**
     * Starts as "1" to match the first tab, which TabLayout selects when it is the first tab
     * added.
     */
    public String type = "1";

    public final BaseQuickAdapter<GroupSendListResp.GroupSendMsg, BaseViewHolder> adapter =
            new BaseQuickAdapter<GroupSendListResp.GroupSendMsg, BaseViewHolder>(R.layout.group_send_item) {
                @Override
                public void convert(BaseViewHolder helper, GroupSendListResp.GroupSendMsg item) {
                    // Null fields show as empty text through toStringOrEmpty, so an item with no
                    // names reads just 发给：.
                    helper.setText(R.id.groupSendItemNamesTv, "发给：" + StringUtils.toStringOrEmpty(item.names));
                    // contenttype "1" is a text message and shows its text; any other value shows
                    // the file name after [文件].
                    helper.setText(R.id.groupSendItemTextTv, "1".equals(item.contenttype)
                            ? StringUtils.toStringOrEmpty(item.text) : "[文件] " + StringUtils.toStringOrEmpty(item.filename));
                    helper.setText(R.id.groupSendItemTimeTv, StringUtils.toStringOrEmpty(item.time));
                    // Only the delete label is registered for child clicks, so the child-click
                    // listener set in onCreate can only mean delete.
                    helper.addOnClickListener(R.id.groupSendItemDeleteTv);
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.group_send_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupSendPresenter(this);
        binding.groupSendTitle.backIv.setOnClickListener(v -> finish());
        TabLayout tabs = binding.groupSendTitle.tabLayout;
        // Both tabs are added before the listener is attached, so the automatic selection of the
        // first tab causes no reload. The explicit reload at the end of onCreate loads that tab
        // instead.
        tabs.addTab(tabs.newTab().setText("好友"));
        tabs.addTab(tabs.newTab().setText("群聊"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to "1" (friends) and position 1 maps to "2" (groups).
                type = tab.getPosition() == 0 ? "1" : "2";
                presenter.reload(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Load-more asks for the next page of whichever type is current when the list reaches its
        // end. The listener is tied to recyclerView for that purpose.
        adapter.setOnLoadMoreListener(() -> presenter.loadNextPage(type), binding.recyclerView);
        // position indexes the adapter's data, and that row's message is captured before the
        // dialog opens.
        adapter.setOnItemChildClickListener((a, view, position) -> confirmDelete(adapter.getData().get(position)));
        binding.swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh(type));
        // The create screen receives the current type and opens on the matching tab.
        binding.groupSendTvSend.setOnClickListener(v -> GroupSendCreateActivity.start(this, type));
        presenter.reload(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the presenter decides whether the current type needs loading
        // again.
        presenter.reloadIfNeeded(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public final void confirmDelete(final GroupSendListResp.GroupSendMsg msg) {
        new ConfirmDialog.ConfirmDialogBuilder("确定删除这条群发记录？")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View view, ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Uses the type that is current at confirm time. The row leaves the list
                        // only when onDeleted later reports its id.
                        presenter.deleteMessage(msg.id, type);
                    }

                    @Override
                    public void onCancel(View view, ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show(this);
    }

    @Override
    public void onDeleted(String id) {
        List<GroupSendListResp.GroupSendMsg> data = adapter.getData();
        // Removes the first row whose id matches. An id that matches nothing removes no row, but
        // the empty view is still updated.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).id, id)) {
                adapter.remove(i);
                break;
            }
        }
        showEmpty();
    }

    @Override
    public void showFirstPage(boolean isFirstPage, List<? extends GroupSendListResp.GroupSendMsg> list) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // The list is copied, so later addData calls do not write into the presenter's list. A
        // null list leaves the adapter empty.
        adapter.setNewData(list == null ? null : new ArrayList<>(list));
        // Ends any load-more in progress so that the next scroll to the end can ask for more
        // again.
        adapter.loadMoreComplete();
        showEmpty();
    }

    @Override
    public void showPage(boolean ok, boolean lastPage, List<? extends GroupSendListResp.GroupSendMsg> list) {
        // A failed page keeps the rows already loaded and marks load-more as failed so the user
        // can retry it.
        if (!ok) {
            adapter.loadMoreFail();
            return;
        }
        if (list != null) {
            adapter.addData(list);
        }
        // The last page stops further paging; otherwise another page may be requested at the end
        // of the list.
        if (lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    public final void showEmpty() {
        // Called after first pages and deletions only. Appended pages cannot empty the list, so
        // showPage does not call it.
        binding.groupSendListEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
