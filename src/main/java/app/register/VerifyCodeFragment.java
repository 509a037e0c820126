/*
 * Second step of SMS login. It shows the number the code went to, counts down before the code can
 * be sent again, and submits the typed code to LoginPresenter. The presenter is created in
 * onActivityCreated and detached in onDestroyView. The countdown calls back into onTick and
 * onFinish, and these switch the resend text on and off.
 */
package app.register;

import android.os.Bundle;
import android.view.View;

import account.R;
import account.ui.binding.SmsLoginInputCodeFragmentBinding;
import app.base.BindingFragment;
import app.login.CountdownListener;
import app.login.LoginPresenter;
import app.login.RegisterConfigView;
import app.module.LayoutIds;

import com.oblaria.httpclient.model.response.RegisterConfigResp;

/**
 * 短信登录第二步：输入发到手机上的验证码登录，60 秒后可重新发送
 */
public class VerifyCodeFragment extends BindingFragment<SmsLoginInputCodeFragmentBinding> implements RegisterConfigView, CountdownListener {

    public LoginPresenter helper;

    /**
     * The account travels in the fragment's arguments, so it is still there when the system
     * re-creates the fragment. getAccount throws if the fragment was built without newInstance.
     */
    public static VerifyCodeFragment newInstance(String account) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        fragment.setArguments(args);
        return fragment;
    }

    public String getAccount() {
        return requireArguments().getString("account");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_SMS_LOGIN_INPUT_CODE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click handlers below call helper, so the presenter must exist before they are set.
        helper = new LoginPresenter(this);
        binding.tvPhone.setText(getString(R.string.account_code_sent_to, getAccount()));
        binding.tvResend.setOnClickListener(this::onResendClick);
        binding.btnSubmit.setOnClickListener(this::onLoginClick);
        // The code was sent just before this page opened.
        helper.startCountdown(this);
    }

    private void onResendClick(View v) {
        // The countdown starts again only from the callback passed to sendVerifyCode, not at the
        // moment of the click.
        helper.sendVerifyCode(getActivity(), getAccount(), () -> helper.startCountdown(this));
    }

    private void onLoginClick(View v) {
        helper.loginBySms(getAccount(), binding.etCode.getSubmitText(), getActivity());
    }

    @Override
    public void onTick(int remaining) {
        // While the countdown runs, resend stays disabled and shows the seconds left; onFinish
        // enables it again and restores the send text.
        binding.tvResend.setEnabled(false);
        binding.tvResend.setText(getString(R.string.account_resend_code, remaining));
    }

    @Override
    public void onFinish() {
        binding.tvResend.setEnabled(true);
        binding.tvResend.setText(R.string.account_send_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached together with the view it was created for.
        helper.detach();
    }

    /**
     * Left empty: this page does not use the registration config.
     */
    @Override
    public void onRegisterConfig(RegisterConfigResp resp) {
    }
}
