/*
 * Hosts one LoginViewModel fragment in the container view. onCreate calls init, which creates,
 * adds and shows it, and that fragment can veto the back button.
 */
package com.base.account.feature.t_bind_phone;

import android.os.Bundle;

import app.base.BaseBindingActivity;
import app.base.BaseFragment;

import bindphone.LoginViewModel;

import account.ui.binding.AbstractTBindPhoneBinding;

import app.module.LayoutIds;

/**
 * 绑定手机号的界面
 */
public class TBindPhoneActivity extends BaseBindingActivity<AbstractTBindPhoneBinding> {
    public LoginViewModel bindPhoneFragment;

    @Override
    public <T extends BaseFragment> T addFragment(T baseFragment) {
        // Every fragment added here goes into mContainer, which is set before the base class adds
        // it.
        baseFragment.setContainerId(binding.mContainer.getId());
        return super.addFragment(baseFragment);
    }

    public final void init() {
        bindPhoneFragment = new LoginViewModel();
        addFragment(bindPhoneFragment);
        showBindFragment();
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityTBindPhone;
    }

    public void showBindFragment() {
        showFragment(bindPhoneFragment);
    }

    @Override
    public void onBackPressed() {
        // Back is allowed while no fragment has been created. Otherwise isBackAllowed decides, and
        // a false result swallows the press.
        boolean back = bindPhoneFragment != null ? bindPhoneFragment.isBackAllowed() : true;
        if (back) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setActivity(this);

        init();
    }
}
