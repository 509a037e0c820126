/*
 * Screen that lists incoming friend requests and lets the user agree to them, ignore them or open
 * their details. hideLoading creates the list and an adapter whose agree, ignore and tap hooks
 * forward to the presenter, and showLoading wires the title bar's right text to the user search
 * screen. The presenter's results come back through the show methods, which update rows by data
 * index. Data reloads on every onStart, and teardown detaches the presenter and posts an
 * ApplyListEvent on the event bus.
 */
package com.base.chat.feature.user.applylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.search.user.SearchUserActivity;
import com.base.chat.feature.user.applylist.adapter.ApplyListAdapter;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.oblaria.httpclient.model.response.DealApplyResp;
import com.app.chat.R;

import apply.ApplyListPresenter;
import app.apply.ApplyListView;
import app.base.BaseActivity;
import app.common2.DisplayUtils;
import app.event.EventBus;
import event.ApplyListEvent;

/**
 * 好友请求列表
 */
public class ApplyListActivity extends BaseActivity implements ApplyListView {

    public ApplyListPresenter presenter;
    public ApplyListAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplyListActivity.class));
    }

    @Override
    public void showApplyList(ApplyListResp resp) {
        // A response that arrives before hideLoading has built the adapter is dropped, not queued.
        if (adapter != null) {
            adapter.setNewData(resp);
        }
    }

    @Override
    public void showErrorCode(int position) {
        // position is a data index; the row is set to status 3 and redrawn as ignored.
        adapter.markIgnored(position);
    }

    @Override
    public void showDealResult(DealApplyResp res, int position) {
        if (null != adapter) {
            adapter.markAdded(position);
        }
    }

    @Override
    public void hideLoading() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Anonymous subclass that fills in the adapter's empty hooks; the item's numeric id is
        // sent to the presenter as a string.
        adapter = new ApplyListAdapter() {
            @Override
            public void onAgreeClick(ApplyListResp.Data itemBean, int position, View view) {
                super.onAgreeClick(itemBean, position, view);
                presenter.agree(String.valueOf(itemBean.id), itemBean.nick, position, view);
            }

            @Override
            public void onIgnoreClick(ApplyListResp.Data itemBean, int position, View view) {
                super.onIgnoreClick(itemBean, position, view);
                presenter.ignore(itemBean, position);
            }

            @Override
            public void onItemTap(ApplyListResp.Data itemBean, int position) {
                super.onItemTap(itemBean, position);
                presenter.openDetail(itemBean);
            }
        };
        recyclerView.setAdapter(adapter);

        // A blank header view, 12dp tall, adds space above the first row. Because it is a header,
        // each adapter position is one more than its data index, and markAdded adds that offset
        // back.
        View view = new View(recyclerView.getContext());
        int density = DisplayUtils.dpToPx(12f);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, density);
        view.setLayoutParams(lp);
        adapter.addHeaderView(view);
    }

    @Override
    public void showLoading() {
        ((WtTitleBar) findViewById(com.base.social.R.id.titleBar)).getTvRight().setOnClickListener(this::openSearchUser);

    }

    private void openSearchUser(View view) {
        SearchUserActivity.start(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_apply_list_activity);
        presenter = new ApplyListPresenter(this);
        presenter.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here instead of in onCreate refreshes the list each time the screen becomes
        // visible again, for example on return from a search or detail screen.
        presenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detach();
        EventBus.getInstance().getBus().post(new ApplyListEvent());
    }
}
