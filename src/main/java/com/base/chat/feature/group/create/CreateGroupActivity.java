/*
 * Runs the contact-picking screen for creating a group. start launches it from any Context.
 * onCreate inflates the layout and finds the frame, search field and title bar. A SearchPresenter
 * then runs a first search and watches the input. Its result arrives in showResult as a
 * CreateGroupFragment placed in the frame. The title bar text getters return null until the views
 * are found. onDestroy detaches the presenter.
 */
package com.base.chat.feature.group.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.chat.app.R;

import app.base.BaseActivity;
import app.group2.CreateGroupFragment;
import app.ui.search.SearchPresenter;
import app.ui.search.SearchView;

public class CreateGroupActivity extends BaseActivity implements SearchView {

  public static void start(Context context) {
    Intent intent = new Intent(context, CreateGroupActivity.class);
    context.startActivity(intent);
  }

  public FrameLayout contentFrame;

  public EditText inputEditText;

  public WtTitleBar titleBar;

  public SearchPresenter presenter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tmd_create_group);
    // Must run before watchInput, because the presenter needs inputEditText to be set.
    initViews();
    initTitleBar();
    presenter = new SearchPresenter(this);
    presenter.search();
    presenter.watchInput(inputEditText);
  }

  public final void initTitleBar() {
  }

  public final void initViews() {
    contentFrame = findViewById(R.id.frameLayout);
    inputEditText = findViewById(com.base.social.R.id.et_input);
    titleBar = findViewById(com.base.social.R.id.titleBar);
  }

  public TextView getSelectAllText() {
    // Guards against calls made before onCreate has found the title bar.
    return titleBar != null ? titleBar.getTvAll() : null;
  }

  public TextView getRightText() {
    return titleBar != null ? titleBar.getTvRight() : null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override public void showResult(CreateGroupFragment fragment) {
    // The fragment is given the frame's id before showFragment so it is attached inside
    // contentFrame.
    fragment.setContainerId(contentFrame.getId());
    super.showFragment(fragment);
  }
}
