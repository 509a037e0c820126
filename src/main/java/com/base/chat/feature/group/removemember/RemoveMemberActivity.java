/*
 * Hosts the member-removal fragment for the group named in the "groupId" extra, with a search box
 * above it. onCreate sets the layout and then asks the ReloadPresenter helper to reload. The
 * hideLoading callback builds the fragment and hands it the title bar's right view as its confirm
 * button. showLoading attaches a text watcher that forwards each keyword to the fragment once the
 * fragment exists.
 */
package com.base.chat.feature.group.removemember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;
import text.SimpleTextWatcher;
import app.mvp.MvpView;
import app.mvp.ReloadPresenter;
import removemember.RemoveMemberPresenter;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.chat.app.R;

public class RemoveMemberActivity extends BaseActivity implements MvpView {

	public static void launch(Context context, String groupId) {
		Intent intent = new Intent(context, RemoveMemberActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	private RemoveMemberPresenter presenter;

	/**
	 * Bound to this view and detached in onDestroy.
	 */
	private ReloadPresenter lifecycleHelper = new ReloadPresenter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tmd_remove_member_activity);
		lifecycleHelper.reload();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleHelper.detach();
	}

	@Override
	public void hideLoading() {
		// Creates a new fragment on each call and shows it in the frameLayout container.
		presenter = RemoveMemberPresenter.newInstance(getGroupId());
		presenter.setContainerId(R.id.frameLayout);
		WtTitleBar titleBar = findViewById(com.base.social.R.id.titleBar);
		presenter.controller.setConfirmView(titleBar.getTvRight());
		super.showFragment(presenter);
	}

	public String getGroupId() {
		return getIntent().getStringExtra("groupId");
	}

	@Override
	public void showLoading() {
		TmdEditText etInput = findViewById(com.base.social.R.id.et_input);
		etInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Text typed before hideLoading has created the fragment is dropped, not queued.
				if (s != null && presenter != null) {
					String keyword = s.toString();
					presenter.filter(keyword);
				}
			}
		});
	}
}
