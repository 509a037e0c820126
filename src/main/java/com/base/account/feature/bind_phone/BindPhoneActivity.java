/*
 * Shows a phone-binding screen that hosts a single BindPhoneFragment. The boolean
 * "isCancelKitOuts" travels from start or startForResult through the Intent extra into the
 * fragment's arguments, and it is read again when back is pressed. onCreate builds the fragment,
 * routes it through attachFragment so it gets the binding's container id, then displays it. Back
 * press closes the screen unless the flag is true and the fragment reports it cannot go back.
 */
package com.base.account.feature.bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import app.base.BaseBindingActivity;

import app.base.BaseFragment;

import account.ui.binding.BindPhoneBinding;

import bindphone.BindPhoneFragment;

import app.module.LayoutIds;

public class BindPhoneActivity extends BaseBindingActivity<BindPhoneBinding> {

    public BindPhoneFragment bindPhoneFragment;

    public static void start(Context context, boolean isCancelKitOuts) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isCancelKitOuts", isCancelKitOuts);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean isCancelKitOuts, int requestCode) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("isCancelKitOuts", isCancelKitOuts);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityBindPhone;
    }

    @Override
    public Integer getToolbarColor() {
        return Color.WHITE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);
        setupFragment();
    }

    /**
     * Runs on every onCreate, including recreation, and each time builds a fresh fragment that it
     * stores in bindPhoneFragment.
     */
    public final void setupFragment() {
        bindPhoneFragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        // A missing extra defaults to false, which also lets back press close the screen
        // unconditionally.
        bundle.putBoolean("isCancelKitOuts", getIntent().getBooleanExtra("isCancelKitOuts", false));
        bindPhoneFragment.setArguments(bundle);
        attachFragment(bindPhoneFragment);
        showFragment();
    }

    @Override
    public <T extends BaseFragment> T attachFragment(T fragment) {
        // The container id is set before the base attach, so the fragment already points at the
        // binding's container when super handles it.
        fragment.setContainerId(binding.container.getId());
        return super.attachFragment(fragment);
    }

    public void showFragment() {
        displayFragment(bindPhoneFragment);
    }

    @Override
    public void onBackPressed() {
        // Closing is the default; with the flag false, the screen closes even if the fragment
        // would refuse.
        boolean canClose = true;
        if (bindPhoneFragment != null) {
            boolean isCancelKitOuts = getIntent().getBooleanExtra("isCancelKitOuts", false);
            // only when cancelling is allowed does the fragment decide whether the page may close
            if (isCancelKitOuts) {
                canClose = bindPhoneFragment.canGoBack();
            }
        }
        if (canClose) {
            super.onBackPressed();
        }
    }

}
