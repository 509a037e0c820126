/*
 * Collects a verification code for an account and a googleVerifyId, both received as Intent
 * extras, and passes the code to GoogleAuthPresenter.verifyCode. A TextWatcher stores the trimmed
 * input in code and calls updateButtons. That method shows the input layout only when there is
 * text and enables submit only at exactly six characters. The click listeners are exposed as
 * fields for the data binding, and the presenter is detached in onDestroy.
 */
package com.base.account.feature.googleauth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.auth.AuthView;

import app.auth.GoogleAuthPresenter;

import app.base.BaseBindingActivity;

import account.ui.binding.AbstractGoogleAuthBinding;

import app.module.LayoutIds;

public class GoogleAuthActivity extends BaseBindingActivity<AbstractGoogleAuthBinding> implements AuthView {
    public GoogleAuthPresenter presenter;

    public String account;
    public String googleVerifyId;
    /**
     * Starting empty means the first updateButtons call hides the layout and disables submit.
     */
    public String code = "";

    @Override
    public int getLayoutId() {
        return LayoutIds.activityGoogleAuth;
    }

    @Override
    public Integer getToolbarColor() {
        return Color.WHITE;
    }

    @Override
    public Integer getBarColor() {
        return Color.parseColor("#DBEAFF");
    }

    @Override
    public View getTopView() {
        return binding.frameLayout;
    }

    @Override
    public Boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        presenter = new GoogleAuthPresenter(this);
        account = getIntent().getStringExtra("account");
        googleVerifyId = getIntent().getStringExtra("googleVerifyId");
        watchCodeInput();
        // Sets the empty-input state before any typing, because the watcher only fires on changes.
        updateButtons(code);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    public final void watchCodeInput() {
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the ends are trimmed, so " 123456 " becomes "123456" and enables submit,
                // while "123 456" stays seven characters long.
                code = charSequence == null ? "" : charSequence.toString().trim();
                GoogleAuthActivity.onCodeChanged(GoogleAuthActivity.this, code);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * A static forwarder called from the anonymous watcher with the outer instance.
     */
    public static void onCodeChanged(GoogleAuthActivity activity, String code) {
        activity.updateButtons(code);
    }

    /**
     * Field initializers run before onCreate, so these listeners are already non-null when
     * binding.setActivity(this) hands the activity to the layout.
     */
    public View.OnClickListener submitClickListener = this::onSubmitClicked;
    public View.OnClickListener closeClickListener = this::onCloseClicked;
    public View.OnClickListener clearClickListener = this::onClearClicked;

    private void onSubmitClicked(View v) {
        if (presenter != null) {
            // Submit re-reads and trims the field itself instead of using the cached code field.
            String inputCode = binding.inputField.getText() == null ? "" : binding.inputField.getText().toString().trim();
            presenter.verifyCode(account, googleVerifyId, inputCode, this);
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onClearClicked(View v) {
        // setText("") also fires the watcher, which resets code again; the explicit assignment and
        // updateButtons call leave the same empty state either way.
        code = "";
        if (binding != null) {
            binding.inputField.setText("");
            updateButtons("");
        }
    }

    public final void updateButtons(String code) {
        boolean hasInput = !TextUtils.isEmpty(code);
        // For example, "12345" shows the layout with submit disabled, "123456" enables submit, and
        // "" hides the layout; length counts characters of any kind, not only digits.
        boolean isValid = hasInput && code.length() == 6;
        binding.layout.setVisibility(!hasInput ? View.GONE : View.VISIBLE);
        binding.submitButton.setEnabled(isValid);
    }

    /**
     * Requires an Activity, so no NEW_TASK flag is needed.
     */
    public static void start(Activity activity, String account, String googleVerifyId) {
        Intent intent = new Intent(activity, GoogleAuthActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("googleVerifyId", googleVerifyId);
        activity.startActivity(intent);
    }
}
