/*
 * Shows the group list screen: a HomeTitleBar titled "群组" with its left button and actions, and a
 * GroupListFragment placed in group_container.
 */
package com.base.chat.feature.home.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import group.list.GroupListFragment;

import com.base.chat.widget.titlebar.HomeTitleBar;
import com.base.app.R;

public class GroupActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupActivity.class));
    }

    public HomeTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity);
        titleBar = findViewById(R.id.homeTitleBar);
        titleBar.setTitle("群组");
        titleBar.initLeftButton();
        titleBar.setupActions();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so rerunning onCreate does not
        // stack a second list on top.
        transaction.replace(R.id.group_container, new GroupListFragment());
        transaction.commit();
    }
}
