/*
 * Shows the invite screen for one group: a search box, a title bar and a frame that hosts an
 * InviteMemberFragment built for the group id from the launch intent. onCreate binds the views
 * first, then wires the search box, then builds the fragment. The fragment's own presenter takes
 * the title bar's right and all text views and receives every search keyword.
 */
package com.base.chat.feature.group.invitemember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.app.chat.R;

import app.base.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import app.invite.InviteMemberFragment;
import text.SimpleTextWatcher;

public class InviteMemberActivity extends BaseActivity {
    /**
     * Static accessor the text watcher uses to reach the fragment field of the activity instance.
     */
    public static InviteMemberFragment getPresenter(InviteMemberActivity a) {
        return a.presenter;
    }

    public static void start(Context c, String groupId) {
        Intent i = new Intent(c, InviteMemberActivity.class);
        i.putExtra("groupId", groupId);
        c.startActivity(i);
    }

    public FrameLayout frameLayout;
    public EditText inputEdit;
    public WtTitleBar titleBar;
    public InviteMemberFragment presenter;

    public final void bindViews() {
        frameLayout = findViewById(R.id.frameLayout);
        inputEdit = findViewById(com.base.social.R.id.et_input);
        titleBar = findViewById(com.base.social.R.id.titleBar);
    }

    /**
     * Needs bindViews to have run first, since it reads frameLayout's id as the fragment container
     * and uses the title bar's text views.
     */
    public final void setupPresenter() {
        presenter = InviteMemberFragment.newInstance(getGroupId());
        presenter.setContainerId(frameLayout.getId());

        presenter.presenter.bindTitleViews(titleBar.getTvRight(), titleBar.getTvAll());

        attachFragment(presenter);
    }

    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    public final void setupSearch() {
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The watcher is installed before setupPresenter runs, so the fragment may still
                // be null; text typed in that window is dropped.
                if (s == null || getPresenter(InviteMemberActivity.this) == null) {
                    return;
                }
                String keyword = s.toString();
                getPresenter(InviteMemberActivity.this).presenter.search(keyword);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tmd_invite_member);

        bindViews();

        setupSearch();

        setupPresenter();
    }

    @Override
    public void onDestroy() {
        // The soft input leak fix runs before super.onDestroy.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
