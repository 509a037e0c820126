/*
 * Hosts a RegisterFragment in the binding's container and adds it only on first creation. Activity
 * results go through super first, then to ThirdPartyLoginView.onSocialResult. Back presses are
 * offered to the hosted fragments via FragmentUtils, and the activity closes only when none of
 * them handles the press.
 */
package com.base.account.feature.login_sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.base.account.widget.ThirdPartyLoginView;

import app.base.BaseBindingActivity;

import account.ui.binding.SmsLoginBinding;

import app.register.RegisterFragment;

import app.module.LayoutIds;

import com.blankj.utilcode.util.FragmentUtils;

public class SmsLoginActivity extends BaseBindingActivity<SmsLoginBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, SmsLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activitySmsLogin;
    }

    @Override
    public Integer getToolbarColor() {
        return Color.WHITE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);
        // After recreation, the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            setupFragment();
        }
    }

    public final void setupFragment() {
        RegisterFragment registerFragment = RegisterFragment.newInstance();
        FragmentUtils.add(getSupportFragmentManager(), registerFragment, binding.container.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, so onSocialResult must pick out its
        // own requests.
        ThirdPartyLoginView.onSocialResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // dispatchBackPress returns true when a fragment consumed the press, in which case the
        // activity stays open.
        if (!FragmentUtils.dispatchBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }
}
