/*
 * Registration screen that checks the account, nickname, password and agreement box, posts a
 * register request and reacts to the server reply. onCreate inflates the layout through data
 * binding, adjusts the window and status bar, then wires the click handlers that the rest of the
 * class depends on. The submit tap runs doRegister, which builds the request, shows a loading
 * dialog and sends the request asynchronously. A reply marked OK opens a message dialog that leads
 * to the login screen. A rejected reply or a failed request is reported as a long toast.
 */
package com.base.chat.feature.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.RegisterBinding;
import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import app.http3.ImageUrlResolver;
import app.toast.ToastHelper;
import ui.dialog.MessageDialog;
import com.base.account.feature.login.LoginActivity;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.RegisterReq;
import com.oblaria.httpclient.model.response.RegisterResp;
import com.l3uq7.d9k33.R;

import app.dialog.LoadingDialog;
import httpmodel.ApiResponse;

/**
 * 账号注册界面
 */
@Deprecated
public class RegisterActivity extends BaseActivity {

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and removes the activities
     * above it, instead of stacking a second registration screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public RegisterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be assigned first, because the status-bar margin and bindClickListeners
        // both read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.tmd_register_activity);

        setupWindow();
        setStatusBarDarkMode(false);

        addMarginTopEqualStatusBarHeight(binding.tvPageDesc);

        bindClickListeners();
    }

    /**
     * Checks run in the order account, nickname, password, agreement, so only the first problem is
     * shown as a toast. A null return tells the caller to stop.
     */
    public final RegisterReq buildRequest() {
        String id = binding.editRegisterAccount.getSubmitText();
        // A null from getSubmitText counts as missing input.
        if (id == null) {
            ToastHelper.showLong(getString(com.base.social.R.string.account_null_tip));
            return null;
        }
        String nick = binding.editRegisterNick.getSubmitText();
        if (nick == null) {
            ToastHelper.showLong(getString(com.base.social.R.string.nick_null_tip));
            return null;
        }
        String pwd = binding.editRegisterPassword.getSubmitText();
        if (pwd == null) {
            ToastHelper.showLong(getString(com.base.social.R.string.pwd_null_tip));
            return null;
        }

        if (!binding.protocolCheckBox.isChecked()) {
            ToastHelper.showLong("请同意服务协议和隐私政策");
            return null;
        }

        return new RegisterReq(id, nick, pwd);
    }

    /**
     * The confirm action opens login, then closes this screen, then dismisses the dialog, so the
     * user cannot come back to a finished registration.
     */
    public final void showDialog(Context context, RegisterReq req, String msg) {
        new MessageDialog(msg, Gravity.START, (view, dlg) -> {
            LoginActivity.start(context);
            finish();
            dlg.dismiss();
        }).show(context);
    }

    public final void doRegister(Context context) {
        RegisterReq req = buildRequest();
        // Returning before the loading dialog is shown means a validation failure leaves nothing
        // to dismiss.
        if (req == null) return;

        LoadingDialog.show(this, getString(com.base.social.R.string.registering));
        // The activity is passed as the request tag.
        TmdHttpClient.enqueuePostWithTag(this, req, new TypeResolvingParser<BaseResp<RegisterResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<RegisterResp>> response) {
                // The parser's default failure handling runs before the localized failure toast.
                super.onFailure(response);

                ToastHelper.showLong(getString(com.base.social.R.string.register_fail));
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<RegisterResp>> response) {
                final BaseResp<RegisterResp> baseResp = response.getBody();
                String msg = baseResp.getMsg();
                // The reply is checked through isOk, not just through the HTTP outcome, so a
                // rejected registration takes the toast branch.
                if (baseResp.isOk()) {
                    // When the server sends no message, the localized success text is shown
                    // instead.
                    showDialog(context, req, msg == null ? getString(com.base.social.R.string.register_success) : msg);
                } else {
                    ToastHelper.showLong(msg);
                }
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<RegisterResp>> response) {
                super.onComplete(response);

                // The loading dialog is closed here and not in onSuccess or onFailure.
                LoadingDialog.dismiss();
            }
        });
    }

    private void onSubmitClick(View v) {
        doRegister(v.getContext());
    }

    private void onLoginClick(View v) {
        LoginActivity.start(this);
        finish();
    }

    private void onUserAgreementClick(View v) {
        // Both policy pages are a fixed path added to the base URL that ImageUrlResolver returns.
        TmdBrowserActivity.start(this, ImageUrlResolver.resolveBaseUrl() + "/appinsert/useragreement.html");
    }

    private void onPrivacyClick(View v) {
        TmdBrowserActivity.start(this, ImageUrlResolver.resolveBaseUrl() + "/appinsert/privacy.html");
    }

    private void onAgreeCheckClick(View v) {
        // Tapping the agreement text flips the checkbox that buildRequest reads.
        boolean isChecked = binding.protocolCheckBox.isChecked();
        binding.protocolCheckBox.setChecked(!isChecked);
    }

    public final void bindClickListeners() {
        binding.buttonRegisterButton.setOnClickListener((v) -> onSubmitClick(v));
        binding.buttonRegisterLogin.setOnClickListener((v) -> onLoginClick(v));
        binding.protocolXieyi.setOnClickListener((v) -> onUserAgreementClick(v));
        binding.protocolZhengce.setOnClickListener((v) -> onPrivacyClick(v));
        binding.protocolTvAgree.setOnClickListener((v) -> onAgreeCheckClick(v));
    }
}
