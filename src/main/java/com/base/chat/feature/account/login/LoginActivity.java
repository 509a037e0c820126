/*
 * Account-and-password login screen. onCreate inflates the layout, adjusts the window and status
 * bar, creates a LoginPresenter and then wires the views. The account field is prefilled with the
 * last saved login name, and the login button passes the trimmed account and password to the
 * presenter. The register and forgot-password buttons open those screens, and registering also
 * closes this one. A new intent re-runs the view setup, and onDestroy detaches the presenter and
 * releases the binding.
 */
package com.base.chat.feature.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.account2.LoginNameStore;
import app.base.BaseActivity;
import app.binding.LoginBaseBinding;
import app.login.LoginPresenter;
import app.login.RegisterConfigView;

import app.utils.TextViewUtils;
import com.base.account.feature.register.RegisterActivity;
import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.oblaria.httpclient.model.response.RegisterConfigResp;
import com.l3uq7.d9k33.R;

/**
 * 账号登录界面
 */
@Deprecated
public class LoginActivity extends BaseActivity implements RegisterConfigView {

    public LoginBaseBinding binding;
    public LoginPresenter presenter;

    /**
     * CLEAR_TOP is always set; NEW_TASK is added only for a non-Activity context, which Android
     * needs to start an activity from outside an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public final void initViews() {
        String loginName = LoginNameStore.getLoginName();// 读取上次登录的账号
        // A null name leaves the field as the layout inflated it.
        if (loginName != null) {
            binding.accountEdit.setText(loginName);
        }

        binding.loginButton.setOnClickListener(this::onLoginClick);    // 登录界面 - 账号登陆
        binding.registerTip.setOnClickListener(this::onRegisterClick); // 跳转注册界面
        binding.forgetPwdButton.setOnClickListener(this::onForgotPwdClick); // 跳转 忘记登录密码 界面
    }

    // 触发类型：用户手动触发    触发条件：用户点击登录按钮，输入账号密码
    private void onLoginClick(View v) {

        presenter.loginByPassword(TextViewUtils.getTrimmedText(binding.accountEdit), TextViewUtils.getTrimmedText(binding.passwordEdit), getActivity());
    }

    // 触发类型：用户手动触发    触发条件：用户点击【去注册】按钮
    private void onRegisterClick(View v) {

        RegisterActivity.start(this);
        // Finishing here means returning from registration does not land back on this login
        // screen.
        finish();
    }

    // 触发类型：用户手动触发    触发条件：用户点击【忘记密码】按钮
    private void onForgotPwdClick(View v) {

        RetrievePwdActivity.start(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.tmd_login_activity);
   
        setupWindow();
        setStatusBarDark(false);

        addMarginTopEqualStatusBarHeight(binding.pageDesc);
        // Created before initViews so the click handlers find a presenter when they run.
        presenter = new LoginPresenter(this);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        binding.unbind();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initViews();
    }

    /**
     * Register configuration responses are ignored on this screen.
     */
    @Override
    public void onRegisterConfig(RegisterConfigResp response) {
    }
}
