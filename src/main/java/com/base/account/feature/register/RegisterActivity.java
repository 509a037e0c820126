/*
 * Drives sign-up as two steps, a register fragment and a bind-email fragment. Both are added once
 * into the same frame layout, and the steps switch by hiding one fragment and showing the other.
 * register and bindEmail make the switch and record the current step, and onActivityResult uses
 * that step to forward results only to the fragment on screen. onCreate binds the activity into
 * the layout before initFragments, which starts on the register step.
 */
package com.base.account.feature.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseBindingActivity;
import app.base.BaseFragment;

import account.ui.binding.AbstractRegisterBinding;

import register.BindEmailFragment;
import register.RegisterFragment;

import app.module.LayoutIds;

public class RegisterActivity extends BaseBindingActivity<AbstractRegisterBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task to launch into.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public <T extends BaseFragment> T addFragment(T baseFragment) {
        // Every added fragment is pointed at the frame layout before the base class adds it, so
        // both steps share one container.
        baseFragment.setContainerId(binding.frameLayout.getId());
        return super.addFragment(baseFragment);
    }

    public enum RegisterStep {
        REGISTER,
        BIND_EMAIL
    }

    public RegisterFragment registerFragment;
    public BindEmailFragment bindEmailFragment;

    public RegisterStep step;

    public final void initFragments() {
        registerFragment = new RegisterFragment();
        bindEmailFragment = new BindEmailFragment();
        addFragment(registerFragment);
        addFragment(bindEmailFragment);
        register();
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityRegister;
    }

    public void bindEmail() {
        hideFragment(registerFragment);
        showFragment(bindEmailFragment);
        step = RegisterStep.BIND_EMAIL;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // step stays null until initFragments has called register, so results that arrive before
        // then are dropped.
        if (step == null) {
            return;
        }
        switch (step) {
            case REGISTER:
                registerFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case BIND_EMAIL:
                bindEmailFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setActivity(this);

        initFragments();
    }

    public void register() {
        hideFragment(bindEmailFragment);
        showFragment(registerFragment);
        step = RegisterStep.REGISTER;
    }
}
