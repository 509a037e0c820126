/*
 * Hosts the info screen of one group, whose id comes from the "groupId" extra that start sets, and
 * serves as the view for a GroupInfoPresenter. onCreate sets the layout and shows a more icon on
 * the title bar before it creates the presenter and asks it to load the group; onDestroy detaches
 * the presenter. Fragments the presenter sends through sendGroupRequest are shown in the layout's
 * root container.
 */
package com.base.chat.feature.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.base.social.R;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

import app.base.BaseActivity;
import app.base.BaseBindingActivityFragment;
import group.info.GroupInfoPresenter;
import group.info.GroupView;

public class GroupInfoActivity extends BaseActivity implements GroupView {
    public static void start(Context c, String id) {
        // Returns without launching when the context is null or the id is null or empty.
        if (c == null || TextUtils.isEmpty(id))
            return;
        Intent i = new Intent(c, GroupInfoActivity.class);
        i.putExtra("groupId", id);
        c.startActivity(i);
    }

    public GroupInfoPresenter presenter;

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    public WtTitleBar getTitleBar() {
        return findViewById(R.id.titleBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.app.chat.R.layout.tmd_group_info_activity);
        getTitleBar().getIvRight().setImageResource(com.chat.app.R.drawable.tmd_ic_more);
        getTitleBar().getIvRight().setVisibility(android.view.View.VISIBLE);

        presenter = new GroupInfoPresenter(this);

        presenter.loadGroup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    public void sendGroupRequest(BaseBindingActivityFragment request) {
        request.setContainerId(com.app.chat.R.id.ll_rootView);
        super.attachFragment(request);
    }
}
