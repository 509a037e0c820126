/*
 * First step of password recovery. It reads the account and phone, requires the account, and asks
 * the presenter to start verification for the phone. When that calls back, the host
 * RetrievePwdActivity is told to show the next step with both values.
 */
package retrievepwd.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.ui.binding.RetrievePwdInputPhoneFragmentBinding;
import app.base.BindingFragment;
import app.module.LayoutIds;
import app.resetpwd.ResetPwdPresenter;
import app.resetpwd.ResetPwdView;
import app.toast.ToastHelper;

import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;

/**
 * 找回密码第一步：账号和绑定的手机号，发送短信验证码
 */
public class RetrievePwdFragment extends BindingFragment<RetrievePwdInputPhoneFragmentBinding> implements ResetPwdView {

    public ResetPwdPresenter presenter;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_RETRIEVE_PWD_INPUT_PHONE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ResetPwdPresenter(this);
        binding.btnSubmit.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View v) {
        String account = binding.etAccount.getSubmitText();
        String phone = binding.etPhone.getSubmitText();
        // Only the account is checked; the phone goes to startVerification as typed.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showLong("账号不能为空");
            return;
        }
        // The callback may run after the fragment is detached, so getActivity is checked before
        // use.
        presenter.startVerification(getActivity(), phone, () -> {
            RetrievePwdActivity activity = (RetrievePwdActivity) getActivity();
            if (activity != null) {
                activity.showFragmentWithParams(account, phone);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
