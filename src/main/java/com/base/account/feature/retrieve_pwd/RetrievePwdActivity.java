/*
 * Runs password recovery as three fragments that replace one another in a single frame layout: the
 * initial one on creation, then a verify fragment built from two strings, then a reset fragment
 * built from a token. Each replacement goes through the replaceFragment override, so it lands in
 * that frame layout.
 */
package com.base.account.feature.retrieve_pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseBindingActivity;
import app.base.BaseFragment;

import account.ui.binding.AbstractRetrievePwdBinding;

import app.module.LayoutIds;

import retrievepwd.ui.RetrievePwdFragment;
import retrievepwd.RetrievePwdResetFragment;
import retrievepwd.RetrievePwdVerifyFragment;

/**
 * 找回密码
 */
public class RetrievePwdActivity extends BaseBindingActivity<AbstractRetrievePwdBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context, RetrievePwdActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, which Android requires
        // in order to start an activity from them.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public final void init() {
        showInitialFragment();
    }

    @Override
    public <T extends BaseFragment> void replaceFragment(T baseFragment) {
        // The container is set before delegating, so callers can pass a fragment without knowing
        // where it is shown.
        baseFragment.setContainerId(binding.frameLayout.getId());
        super.replaceFragment(baseFragment);
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityRetrievePwd;
    }

    public void showInitialFragment() {
        replaceFragment(new RetrievePwdFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setActivity(this);

        init();
    }

    public void showFragmentWithParams(String countryName1, String countryName2) {
        replaceFragment(RetrievePwdVerifyFragment.newInstance(countryName1, countryName2));
    }

    public void showFragmentWithToken(String token) {
        replaceFragment(RetrievePwdResetFragment.newInstance(token));
    }
}
