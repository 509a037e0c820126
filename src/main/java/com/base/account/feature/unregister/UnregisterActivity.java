/*
 * Shows the account deletion flow by placing one UnregisterFragment into the container view under
 * a title bar, and opens itself through start.
 */
package com.base.account.feature.unregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.DefaultBindingFragment;

import com.blankj.utilcode.util.FragmentUtils;

import databinding.AbstractUnregisterBinding;

import app.module.LayoutIds;

import unregister.UnregisterFragment;

/**
 * 账号注销页面
 */
public class UnregisterActivity extends DefaultBindingFragment<AbstractUnregisterBinding> {
    public static void start(Context context) {
        Intent intent = new Intent(context, UnregisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityUnregister;
    }

    @Override
    public View getTopView() {
        return binding.mTitleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), UnregisterFragment.newInstance(), binding.mContainer.getId());
        }
    }
}
