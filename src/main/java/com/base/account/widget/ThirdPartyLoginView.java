/*
 * A login widget with two social platform buttons that runs sign-in through SocialManager's shared
 * helper and hands the result to a LoginPresenter. A click starts the platform login with this
 * view as listener. The helper then calls onLoginInfo, which passes the info and the hosting
 * activity to presenter.login, and messages come back through showMessage as long toasts. The view
 * inflates its own layout, binds itself as view model and starts invisible.
 */
package com.base.account.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ShadowUtils;

import account.ui.binding.ThirdPartyLoginBaseBinding;

import login.LoginPresenter;
import login.LoginView;

import app.module.LayoutIds;

import social.SocialManager;

import socialdata.LoginInfo;

import sociallogin.SocialLoginListener;

import app.toast.ToastHelper;

import app.utils.ClickUtils;

/**
 * 三方登录按钮
 */
public class ThirdPartyLoginView extends RelativeLayout implements LoginView, SocialLoginListener {

    public ThirdPartyLoginBaseBinding binding;
    public LoginPresenter presenter;

    public ThirdPartyLoginView(Context context) {
        super(context);
        initView(context);
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Activity getActivity() {
        // The social login and presenter calls need an Activity, so the view must be created with
        // an Activity context or this cast fails.
        return (Activity) getContext();
    }

    public final void initView(Context context) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                LayoutIds.viewThirdPartyLogin, this, true);

        binding.setViewModel(this);

        // Both images get the same shadow style, with size 0 and one fixed color.
        ShadowUtils.Config style = new ShadowUtils.Config()
                .setShadowSize(0)
                .setShadowColor(Color.parseColor("#A3C6F9"));
        ShadowUtils.apply(binding.firstImage, style);
        ShadowUtils.apply(binding.secondImage, style);

        presenter = new LoginPresenter(this);

        setVisibility(INVISIBLE);
    }

    public static void onSocialResult(int requestCode, int resultCode, Intent data) {
        // Static so that an activity's onActivityResult can forward a platform result to the
        // shared helper without holding a view instance.
        SocialManager.INSTANCE.socialHelper.onActivityResult(requestCode, resultCode, data);
    }

    public ThirdPartyLoginBaseBinding getBinding() {
        return binding;
    }

    public void onFirstLoginClick(View view) {
        // Returns early when ClickUtils.isNotDoubleClick reports a repeat, so a rapid second tap
        // doesn't start another login.
        if (!ClickUtils.isNotDoubleClick(view)) {
            return;
        }

        SocialManager.INSTANCE.socialHelper.loginWithFirstPlatform(getActivity(), this);
    }

    public void onSecondLoginClick(View view) {
        if (!ClickUtils.isNotDoubleClick(view)) {
            return;
        }

        SocialManager.INSTANCE.socialHelper.loginWithSecondPlatform(getActivity(), this);
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showLong(message);
    }

    @Override
    public void onLoginInfo(LoginInfo loginInfo) {
        presenter.login(loginInfo, getActivity());
    }
}
