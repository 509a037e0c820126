/*
 * Shows a group's muted members as a paged, searchable list, and lets the user remove members from
 * it. The activity is the ForbiddenView for a SilentMgrPresenter: it reads the group id back from
 * its launch intent, and the presenter calls showList, onError and onLoadFinished with results.
 * showLoading builds the adapter, the search watcher and the edit toggle. Until it runs, the
 * adapter field is null, so the list callbacks depend on it having run first. The static
 * ForbiddenUserData delete flag is shared between the title-bar toggle and the adapter's rows.
 */
package com.base.chat.feature.group.silent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBindingActivity;
import app.binding.SearchListBinding;
import app.forbidden2.ForbiddenListAdapter;
import app.forbidden2.ForbiddenListItem;
import app.forbidden2.ForbiddenUserData;
import app.forbidden2.ForbiddenView;
import app.forbidden2.SilentMgrPresenter;
import text.SimpleTextWatcher;
import app.toast.ToastHelper;

import com.base.social.R;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 禁言管理
 */
public class SilentMgrActivity extends BaseBindingActivity<SearchListBinding> implements ForbiddenView {
	/**
	 * Created and initialised in onCreate, and released in onDestroy after the base class tears
	 * down.
	 */
	public SilentMgrPresenter presenter;
	/**
	 * Assigned only inside showLoading; showList, onLoadFinished, onError and handleChildClick all
	 * dereference it.
	 */
	public ForbiddenListAdapter adapter;

	/**
	 * The group id goes under the key "groupId", which getGroupId reads back; both places must use
	 * the same key.
	 */
	public static void start(Context context, String groupId) {
		Intent intent = new Intent(context, SilentMgrActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.presenter = new SilentMgrPresenter(this);
		presenter.init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.destroy();
	}


	@Override
	public String getGroupId() {
		// Returns null if the activity was launched without the extra that start adds.
		return getIntent().getStringExtra("groupId");
	}

	@Override
	public void showList(int pageNum, List<ForbiddenListItem> list, ForbiddenUserListResp resp, String keyword) {
		// Page 1 replaces the whole list and passes the keyword along with it; later pages append,
		// and a null list on a later page adds nothing.
		if (pageNum == 1) {
			adapter.setDataWithKeyword(list, keyword);
		} else {
			if (list != null) {
				adapter.addData(list);
			}
		}

		// resp is read on every page, so it must be non-null. Reaching the last page closes
		// load-more; otherwise the footer resets so the next scroll can ask for more.
		if (resp.isLastPage()) {
			adapter.loadMoreEnd();
		} else {
			adapter.loadMoreComplete();
		}
	}

	@Override
	public void onLoadFinished(int position) {
		// Drops the row at the position handed to presenter.removeUser in handleChildClick.
		adapter.remove(position);
	}

	@Override
	public void onError(int pageNum, String msg) {
		// A first-page failure has no pending load-more footer to mark as failed, so it only shows
		// the message.
		if (pageNum != 1) {
			adapter.loadMoreFail();
		}
		ToastHelper.showLong(msg);
	}

	@Override
	public int getLayoutId() {
		return com.base.app.R.layout.tmd_silent_mgr_activity;
	}

	@Override
	public Integer getBarColor() {
		return Color.WHITE;
	}

	@Override
	public Boolean isStatusBarDark() {
		return Boolean.TRUE;
	}

	private void loadMoreData() {
		presenter.loadMore();
	}

	@Override
	public View getTopView() {
		return binding.frameLayout;
	}

	@Override
	public void showLoading() {
		//搜索
		binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Every edit searches with the full current text, so clearing the box searches
				// with an empty string.
				if (s == null) {
					return;
				}
				final String keyword = s.toString();
				presenter.search(keyword);

			}
		});

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new ForbiddenListAdapter(null);
		adapter.setOnItemChildClickListener((adapter, view, position) -> handleChildClick(adapter, view, position));
		adapter.setOnLoadMoreListener(() -> {
			loadMoreData();
		}, binding.recyclerView);

		binding.recyclerView.setAdapter(adapter);

		TextView rightText = binding.titleBar.getTvRight();
		rightText.setText("编辑");
		// The delete flag is static, so it is reset here and the screen always opens in view mode
		// with the label "编辑".
		ForbiddenUserData.setDeleteVisible(false);
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the label and the shared flag together; notifyDataSetChanged rebinds every
				// row so each delete icon follows the new flag.
				if (ForbiddenUserData.isDeleteVisible()) {
					rightText.setText("编辑");
					ForbiddenUserData.setDeleteVisible(false);
				} else {
					rightText.setText("取消");
					ForbiddenUserData.setDeleteVisible(true);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
		int viewId = view.getId();
		if (viewId == R.id.iv_delete) {
			// Reads through the activity's adapter field rather than the callback parameter; both
			// refer to the same adapter set up in showLoading.
			ForbiddenListItem data = this.adapter.getData().get(position);
			// Only items of type 1 carry a removable user; delete clicks on any other item type do
			// nothing.
			if (data.getItemType() == 1) {
				presenter.removeUser(data.getUser(), position);
			}
		}
	}
}
