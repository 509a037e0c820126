/*
 * Binds a phone number to the account. The send-code button asks BindPhonePresenter for an SMS
 * code, and the submit button sends the code, phone and password. Once the code is sent, a
 * 60-second countdown keeps the send button disabled. After a successful bind, bound is set and
 * the screen finishes.
 */
package bindphone;

import android.os.Bundle;
import android.view.View;

import account.R;
import account.ui.binding.BindPhoneFragmentBinding;
import app.account.AccountView;
import app.account.BindPhonePresenter;
import app.base.BindingFragment;
import app.module.LayoutIds;
import app.toast.ToastHelper;

/**
 * 绑定手机号：手机号、短信验证码和登录密码
 */
public class BindPhoneFragment extends BindingFragment<BindPhoneFragmentBinding> implements AccountView {

    public BindPhonePresenter presenter;
    /**
     * Stays false until onBindSucceeded; canGoBack returns it.
     */
    public boolean bound;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_BIND_PHONE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the click listeners can fire; the lambdas read the field
        // at click time.
        presenter = new BindPhonePresenter(this);
        binding.tvSendCode.setOnClickListener(v -> presenter.requestCode(getActivity(), binding.etPhone.getSubmitText()));
        binding.btnSubmit.setOnClickListener(this::onBindClick);
    }

    private void onBindClick(View v) {
        presenter.bindPhone(binding.etCode.getSubmitText(), binding.etPhone.getSubmitText(), binding.etPassword.getSubmitText());
    }

    /**
     * Whether the screen may be left: only once the phone is bound.
     */
    public boolean canGoBack() {
        return bound;
    }

    @Override
    public void onBindSucceeded() {
        bound = true;
        ToastHelper.showLong("绑定成功");
        // bound is set before finish, so canGoBack reports true once the screen is closing.
        finish();
    }

    @Override
    public void onSmsCodeSent() {
        // The presenter counts down from 60 and reports through onCountdownTick and
        // onCountdownFinished.
        presenter.startCountdown(60);
    }

    @Override
    public void onCountdownTick(int remainSec) {
        // Re-disabled on every tick, with the remaining seconds shown in the resend text.
        binding.tvSendCode.setEnabled(false);
        binding.tvSendCode.setText(getString(R.string.account_resend_code, remainSec));
    }

    @Override
    public void onCountdownFinished() {
        // The send button is usable again only after the countdown ends.
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setText(R.string.account_send_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with the view, so the presenter no longer calls back into this fragment.
        presenter.detach();
    }
}
