/*
 * Shows the new account in a success hint each time the fragment becomes visible. A tap on submit
 * stores that account as the login name, opens the login screen and finishes.
 */
package register;

import android.os.Bundle;
import android.view.View;

import account.R;
import account.ui.binding.PhoneRegisterBindEmailFragmentBinding;
import app.account2.LoginNameStore;
import app.base.BindingFragment;
import app.module.LayoutIds;

import com.base.account.feature.login.LoginActivity;

/**
 * 注册第二步：注册成功，带着新账号去登录
 */
public class BindEmailFragment extends BindingFragment<PhoneRegisterBindEmailFragmentBinding> {

    /** The account just registered; RegisterFragment sets it before this step shows. */
    public String account;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_PHONE_REGISTER_BIND_EMAIL_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.btnSubmit.setOnClickListener(this::onLoginClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hint is refreshed only on show, so account must be set before this fragment is
        // unhidden; a null account leaves the hint as it is.
        if (!hidden && account != null) {
            binding.tvHint.setText(getString(R.string.account_register_success, account));
        }
    }

    private void onLoginClick(View v) {
        // Stored before the login screen starts.
        LoginNameStore.setLoginName(account);
        LoginActivity.start(getActivity());
        finish();
    }
}
