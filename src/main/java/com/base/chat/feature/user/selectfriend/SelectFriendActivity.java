/*
 * Screen for picking a friend. onCreate inflates the layout, looks up the container and the search
 * field, then hands them to a presenter that loads the list and listens to the search input.
 * Fragments attach into the container, and a chosen uid goes back to the caller as the activity
 * result.
 */
package com.base.chat.feature.user.selectfriend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.chat.app.R;

import app.base.BaseActivity;
import app.friend.SelectFriendFragment;
import app.selectfriend.SelectFriendPresenter;
import app.selectfriend.SelectFriendView;

public class SelectFriendActivity extends BaseActivity implements SelectFriendView {

    public SelectFriendPresenter presenter;
    public FrameLayout frameLayout;
    public TmdEditText inputEditText;

    @Override
    public void attachFragment(SelectFriendFragment fragment) {
        fragment.setContainerId(frameLayout.getId());
        super.attachFragment(fragment);
    }

    public final void setupData() {

    }

    /**
     * Sends the uid back under "extra_uid" with result code 1002, then closes the screen.
     */
    public void returnSelectedUid(int uid) {
        Intent intent = new Intent();
        intent.putExtra("extra_uid", uid);
        setResult(1002, intent);
        finish();
    }

    public final void findViews() {
        frameLayout = findViewById(R.id.frameLayout);
        inputEditText = findViewById(com.base.social.R.id.et_input);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_select_friend_activity);
        findViews();
        setupData();
        presenter = new SelectFriendPresenter(this);
        presenter.loadData();
        presenter.bindSearchInput(inputEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
