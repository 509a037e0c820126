/*
 * Shows the account and security screen: the bound phone number, fetched again from the server on
 * every resume, plus rows that bind or change the phone, retrieve the password, delete the account
 * and log out. The phone row's target depends on the last successful fetch. The API model and the
 * logout controller are created in onCreate and released in onDestroy.
 */
package com.base.account.feature.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.ui.binding.AccountActivityBinding;
import app.account.AccountApiImpl;
import app.base.DefaultBindingFragment;
import app.http2.BaseResponseCallback;
import app.module.LayoutIds;
import app.toast.ToastHelper;

import com.base.account.feature.bind_phone.BindPhoneActivity;
import com.base.account.feature.phone_modify.ModifyPhoneActivity;
import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.base.account.feature.unregister.UnregisterActivity;
import com.oblaria.httpclient.model.response.UserCurrResp;

import logout.LogoutController;
import logout.LogoutView;

/**
 * 账号与安全：手机号（更换或绑定）、修改密码、注销账号、退出登录
 */
public class AccountActivity extends DefaultBindingFragment<AccountActivityBinding> implements LogoutView {

    /**
     * Created in onCreate; each onResume starts a user-info fetch through it, and onDestroy
     * releases it.
     */
    public AccountApiImpl model;
    public LogoutController logoutController;
    /**
     * Null until the first fetch succeeds, and onPhoneClick treats null like an empty number. A
     * tap before the fetch returns therefore opens binding.
     */
    public String phone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_ACCOUNT_ACTIVITY;
    }

    @Override
    public View getTopView() {
        return binding.titleBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new AccountApiImpl();
        logoutController = new LogoutController(this);
        // resetAll relaunches the app, which opens the login screen.
        logoutController.setCallback(this::finish);
        binding.rowPhone.setOnClickListener(this::onPhoneClick);
        binding.rowPassword.setOnClickListener(v -> RetrievePwdActivity.start(this));
        binding.rowUnregister.setOnClickListener(v -> UnregisterActivity.start(this));
        binding.tvLogout.setOnClickListener(v -> logoutController.showLogoutConfirm(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on every resume, a number bound or changed on a screen opened
        // from here shows when the user comes back.
        model.fetchUserInfo(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                phone = resp.phone;
                binding.tvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
            }

            @Override
            public void onFailure(String msg) {
                // A failed fetch only shows a toast, so the phone field and the phone row keep the
                // last fetched value.
                ToastHelper.showLong(msg);
            }
        });
    }

    /**
     * With no known phone the row opens binding, passing false to BindPhoneActivity; otherwise it
     * opens the change of the existing number.
     */
    private void onPhoneClick(View v) {
        if (TextUtils.isEmpty(phone)) {
            BindPhoneActivity.start(this, false);
        } else {
            ModifyPhoneActivity.start(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.release();
        logoutController.detach();
    }
}
