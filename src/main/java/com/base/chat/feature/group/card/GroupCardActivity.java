/*
 * Runs a group-picking screen. onCreate inflates the layout, finds the frame, search field and
 * title bar, and sets the title. It then creates a SettingsPresenter, which loads data and watches
 * the search field. The presenter delivers a GroupSelectFragment through onModelLoaded, which is
 * placed in the frame. returnSelectedGroup sends a group id back to the caller under
 * "extra_group_id" with result code 1002 and closes the screen. onDestroy detaches the presenter.
 */
package com.base.chat.feature.group.card;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

import app.base.BaseActivity;
import ui.groupselect.GroupSelectFragment;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;

public class GroupCardActivity extends BaseActivity implements SettingsView {

  public FrameLayout contentFrame;
  public TmdEditText inputEditText;
  public WtTitleBar titleBar;

  public SettingsPresenter presenter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.chat.app.R.layout.tmd_select_group_activity);
    // initViews must run first, because initTitle and bindSearchInput use the fields it fills.
    initViews();
    initTitle();
    presenter = new SettingsPresenter(this);
    presenter.loadSettings();
    presenter.bindSearchInput(inputEditText);
  }

  public final void initTitle() {
    titleBar.setTitle(getString(R.string.select_group));
  }

  public final void initViews() {
    contentFrame = findViewById(com.chat.app.R.id.frameLayout);
    inputEditText = findViewById(R.id.et_input);
    titleBar = findViewById(R.id.titleBar);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override public void onModelLoaded(GroupSelectFragment fragment) {
    // The container id has to be set before showFragment so the fragment lands in contentFrame.
    fragment.setContainerId(contentFrame.getId());
    super.showFragment(fragment);
  }

  public void returnSelectedGroup(String groupId) {
    Intent intent = new Intent();
    intent.putExtra("extra_group_id", groupId);
    // The caller must check for result code 1002 rather than RESULT_OK to read the group id.
    setResult(1002, intent);
    finish();
  }
}
