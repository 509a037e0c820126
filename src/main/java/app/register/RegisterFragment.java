/*
 * Account-entry screen that reads an account string from a bound field, asks LoginPresenter to
 * send a verification code, and then replaces itself with VerifyCodeFragment on the back stack.
 * onActivityCreated binds the fragment and creates the presenter before it wires the title-bar
 * login link and the clear button. Every resume asks the presenter for register settings, whose
 * openRegister flag shows or hides the register row. The presenter is detached in onDestroyView.
 */
package app.register;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import account.ui.binding.FragmentRegisterBinding;

import app.base.BindingFragment;
import com.blankj.utilcode.util.FragmentUtils;
import app.click.SafeClickListener;
import app.login.LoginPresenter;
import app.login.RegisterConfigView;
import app.module.LayoutIds;
import app.utils.ClickUtils;

import com.base.account.feature.login.LoginActivity;
import com.base.account.feature.register.RegisterActivity;
import com.oblaria.httpclient.model.response.RegisterConfigResp;

public class RegisterFragment extends BindingFragment<FragmentRegisterBinding> implements RegisterConfigView {
    /**
     * Starts as an empty string, so a submit with nothing typed still sends a code request; the
     * null check stops a submit only after something sets the field to null.
     */
    public final androidx.databinding.ObservableField<String> inputText = new androidx.databinding.ObservableField<>("");

    /**
     * Created in onActivityCreated; the submit handler, onResume and onDestroyView all call it, so
     * they depend on that having run first.
     */
    public LoginPresenter helper;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public Integer getTitleResId() {
        // A title (string) resource: the header's colour #DBEAFF is the layout's.
        return account.R.string.account_sms_login_title;
    }

    private void openPage(String account) {
        // The true flag adds the change to the back stack, so Back returns from the code page to
        // this one.
        FragmentUtils.replace(this, VerifyCodeFragment.newInstance(account), true);
    }

    public final void setupLoginLink() {
        // The right-hand title text opens the login screen and then calls finish.
        binding.titleBar.getTvRight().setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                LoginActivity.start(getBaseActivity());
                finish();
            }
        });
    }

    @Override
    public View getCustomView() {
        return binding.headerView;
    }

    @Override
    public Boolean getStatusBarFlag() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_register;
    }

    public void onSubmitClick(View v) {
        // A tap that ClickUtils rejects does nothing.
        if (!ClickUtils.isNotDoubleClick(v)) {
            return;
        }
        String acc = inputText.get();
        if (acc == null) return;
        // The code page opens only from the presenter's callback, with the account read at tap
        // time, so later edits don't change which account it shows.
        helper.sendVerifyCode(getBaseActivity(), acc, () -> openPage(acc));
    }

    public void onRegisterLinkClick(View v) {
        if (!ClickUtils.isNotDoubleClick(v)) {
            return;
        }
        RegisterActivity.start(getActivity());
        finish();
    }


    public final void setupClearButton() {
        binding.ivClear.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                binding.etAccount.setText("");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before the listeners are wired so the layout's bindings can reach inputText and the
        // click handlers.
        binding.setFragment(this);
        helper = new LoginPresenter(this);
        setupLoginLink();
        setupClearButton();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        helper.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen asks for the register settings
        // again.
        helper.showRegisterConfig(getContext());
    }

    @Override
    public void onRegisterConfig(RegisterConfigResp resp) {
        // A null response leaves the row as it was; any openRegister value other than 1 makes it
        // INVISIBLE, which hides it but keeps its space.
        if (resp != null) {
            binding.llRegister.setVisibility(resp.getOpenRegister() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
