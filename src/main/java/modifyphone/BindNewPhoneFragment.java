/*
 * Second step of changing the phone number: sends a code to the new number, counts down before it
 * can be sent again, and binds the number with code and password. BindPhonePresenter does the
 * requests and calls back into the AccountView methods here, which update the send button or move
 * the host to its next page.
 */
package modifyphone;

import android.os.Bundle;
import android.view.View;

import account.R;
import account.ui.binding.BindNewPhoneFragmentBinding;
import app.account.AccountView;
import app.account.BindPhonePresenter;
import app.base.BindingFragment;
import app.module.LayoutIds;

import com.base.account.feature.phone_modify.ModifyPhoneActivity;

/**
 * 更换手机号第二步：验证并绑定新手机号
 */
public class BindNewPhoneFragment extends BindingFragment<BindNewPhoneFragmentBinding> implements AccountView {

    public BindPhonePresenter presenter;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_BIND_NEW_PHONE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made here, once the binding's views exist, and detached in onDestroyView.
        presenter = new BindPhonePresenter(this);
        // The phone number is read at tap time, so the latest input is sent.
        binding.tvSendCode.setOnClickListener(v -> presenter.requestCode(getActivity(), binding.etPhone.getSubmitText()));
        binding.btnSubmit.setOnClickListener(this::onBindClick);
    }

    private void onBindClick(View v) {
        // Arguments go in the order code, phone, password.
        presenter.bindPhone(binding.etCode.getSubmitText(), binding.etPhone.getSubmitText(), binding.etPassword.getSubmitText());
    }

    /**
     * The host must be a ModifyPhoneActivity, or the cast fails.
     */
    @Override
    public void onBindSucceeded() {
        ((ModifyPhoneActivity) getActivity()).nextPage();
    }

    @Override
    public void onSmsCodeSent() {
        // A 60-second wait before the code can be asked for again.
        presenter.startCountdown(60);
    }

    @Override
    public void onCountdownTick(int remainSec) {
        // The button stays disabled and shows the remaining seconds on each tick.
        binding.tvSendCode.setEnabled(false);
        binding.tvSendCode.setText(getString(R.string.account_resend_code, remainSec));
    }

    @Override
    public void onCountdownFinished() {
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setText(R.string.account_send_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached after the view is gone so callbacks stop reaching the binding.
        presenter.detach();
    }
}
