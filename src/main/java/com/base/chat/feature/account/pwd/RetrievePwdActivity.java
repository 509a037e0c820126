/*
 * Password-retrieval screen. The submit button builds a request from the account field, shows a
 * loading dialog and posts the request. On success, a message dialog shows either the callback's
 * error message or the success string. Confirming that dialog opens the login screen, finishes
 * this one and closes the dialog. On failure the error is toasted, and the loading dialog is
 * dismissed in onComplete.
 */
package com.base.chat.feature.account.pwd;

import httpmodel.ApiResponse;
import com.oblaria.httpclient.model.BaseResp;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.FindPasswordBinding;
import app.http2.BaseResponseCallback;
import app.http.TmdHttpClient;
import app.toast.ToastHelper;

import com.base.account.feature.login.LoginActivity;
import com.base.social.R;
import com.oblaria.httpclient.model.request.RetrievePwdReq;

import app.dialog.LoadingDialog;

import ui.dialog.MessageDialog;

/**
 * 忘记登录密码
 */
@Deprecated
public class RetrievePwdActivity extends BaseActivity {

    public FindPasswordBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RetrievePwdActivity.class));
    }


    public final void initViews() {
        binding.ivBackBtn.setOnClickListener(this::onCloseClick);  // 忘记密码界面 - 返回上个界面
        binding.buttonFind.setOnClickListener(this::onSubmitClick); // 忘记密码界面 - 发送密码

    }

    // 触发类型：用户手动触发    触发条件：用户点击返回按钮，关闭当前界面

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    // 触发类型：用户手动触发    触发条件：用户点击【Submit】按钮，提交重置密码
    private void onSubmitClick(View v) {
        submitRetrieve();
    }

    public final void submitRetrieve() {
        RetrievePwdReq req = buildRequest();
        // buildRequest has already toasted the missing-account tip, so nothing is shown or posted.
        if (req == null) {
            return;
        }

        LoadingDialog.show(this, getString(R.string.loading)); // 显示加载动画
        TmdHttpClient.enqueuePost(req, new BaseResponseCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The error message comes from the callback; a null value makes the dialog show
                // the success text.
                String errMsg = getErrorMessage();
                showResult(RetrievePwdActivity.this, errMsg, req);
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<Void>> response) {
                super.onComplete(response);
                // Dismissed in onComplete, after the base handling, instead of in onSuccess or
                // onFailure.
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastHelper.showLong(errorMessage);
            }
        });
    }

    public final RetrievePwdReq buildRequest() {
        String account = binding.editAccount.getSubmitText();
        // Only null counts as missing here; what getSubmitText returns for an empty field is up to
        // that view.
        if (account == null) {
            ToastHelper.showLong(getString(R.string.account_null_tip));
            return null;
        }

        RetrievePwdReq req = new RetrievePwdReq(account);
        req.setTag(this);
        return req;
    }

    public static void showResult(RetrievePwdActivity activity, String errMsg, RetrievePwdReq req) {
        activity.showResultDialog(errMsg, req);
    }

    public final void showResultDialog(String errMsg, RetrievePwdReq req) {
        // A null errMsg gives R.string.retrieve_pwd_success, and any non-null string, even an
        // empty one, is shown unchanged.
        String message = errMsg == null ? getString(R.string.retrieve_pwd_success) : errMsg;

        MessageDialog dialog = new MessageDialog(message, Gravity.START, (v, dialogInterface) -> {
            onResultConfirmed(this, v, dialogInterface);
        });

        dialog.show(this);
    }

    public static void onResultConfirmed(Activity activity, View v, MessageDialog dialog) {

        // The login screen is started from this activity before it finishes, and the dialog is
        // dismissed last.
        LoginActivity.start(activity);
        activity.finish();
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes from the com.l3uq7.d9k33 R class, while the strings used above come
        // from com.base.social.R.
        binding = DataBindingUtil.setContentView(this, com.l3uq7.d9k33.R.layout.tmd_retrieve_pwd_activity);

        setupWindow();
        setStatusBarDark(false);

        addMarginTopEqualStatusBarHeight(binding.ivBackBtn);
        initViews();
    }
}
