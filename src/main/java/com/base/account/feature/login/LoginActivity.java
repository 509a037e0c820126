/*
 * Signs the user in with an account name and a password, and links to SMS-code login, registration
 * and password retrieval. The layout is bound to this activity: its fields are two-way bound to
 * the ObservableFields, and its click handlers call the onClick_ methods. LoginPresenter carries
 * out the password login and reports whether registration is open, which fills the top-right text.
 * The account field is filled from the last stored login name when the screen is created and again
 * when it receives a new intent.
 */
package com.base.account.feature.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import account.R;
import account.ui.binding.BaseLoginBinding;
import app.account2.LoginNameStore;
import app.base.BaseBindingActivity;
import app.login.LoginPresenter;
import app.login.RegisterConfigView;
import app.module.LayoutIds;

import com.base.account.feature.login_sms.SmsLoginActivity;
import com.base.account.feature.register.RegisterActivity;
import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.base.account.widget.ThirdPartyLoginView;
import com.oblaria.httpclient.model.response.RegisterConfigResp;

/**
 * 账号密码登录界面
 */
public class LoginActivity extends BaseBindingActivity<BaseLoginBinding> implements RegisterConfigView {

    /**
     * Reached by the layout through binding.setActivity. The login button reads the current
     * account and password values from here.
     */
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    /**
     * Stays empty unless onRegisterConfig reports that registration is open.
     */
    public final ObservableField<String> topRightText = new ObservableField<>("");

    public LoginPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing login screen in the task, so going
        // back from the login screen does not return to screens of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A context that is not an activity has no task to start into, so NEW_TASK is needed in
        // that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the login screen in place of the given one.
     */
    public static void startLogin(Activity activity) {
        // The login screen is started before the caller finishes, so the caller is still a live
        // context for startActivity.
        start(activity);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_LOGIN_ACTIVITY;
    }

    @Override
    public View getTopView() {
        return binding.mToolbar;
    }

    @Override
    public Boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        // 其他登录方式：三方登录按钮在登录页显示
        binding.mDivider.setVisibility(View.VISIBLE);
        presenter = new LoginPresenter(this);
        initViews();
        // 是否开放注册：开放时右上角显示【注册】
        presenter.showRegisterConfig(this);
    }

    public final void initViews() {
        String loginName = LoginNameStore.getLoginName();// 读取上次登录的账号
        // Without a stored name, the field keeps whatever text it already holds.
        if (loginName != null) {
            account.set(loginName);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onCreate does not run again for a reused instance, so the stored login name is read
        // again here.
        initViews();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on to ThirdPartyLoginView, so a social sign-in started from this
        // screen can complete.
        ThirdPartyLoginView.onSocialResult(requestCode, resultCode, data);
    }

    @Override
    public void onRegisterConfig(RegisterConfigResp resp) {
        if (resp != null) {
            // An open-register value of 1 shows the register label and any other value clears it.
            // A null response leaves the label unchanged.
            topRightText.set(resp.getOpenRegister() == 1 ? getString(R.string.account_login_register) : "");
        }
    }

    // 登录
    public void onClick_ok(View view) {
        // No check is made here: the raw field values, even empty ones, go to the presenter.
        presenter.loginByPassword(account.get(), password.get(), this);
    }

    // 验证码登录
    public void onClick_codeLogin(View view) {
        SmsLoginActivity.start(this);
    }

    // 注册
    public void onClick_topRight(View view) {
        RegisterActivity.start(this);
    }

    // 忘记密码
    public void onClick_forgetPwd(View view) {
        RetrievePwdActivity.start(this);
    }

    public void onClick_ClearAccount(View view) {
        // Clears only the account; the password field keeps its text.
        account.set("");
    }
}
