/*
 * Second step of password recovery. It shows the phone the code went to, runs a 60-second resend
 * countdown, and on submit has the presenter verify the SMS code. Only after that check calls back
 * does it request checkBeforeReset with the account and phone, and the token from that response
 * goes to RetrievePwdActivity to open the reset step. The countdown reports through onTick and
 * onFinish, which keep the resend link disabled while it runs and enable it again at the end.
 */
package retrievepwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.R;
import account.ui.binding.RetrievePwdSmsCodeFragmentBinding;
import app.base.BindingFragment;
import app.http2.BaseResponseCallback;
import app.login.CountdownListener;
import app.module.LayoutIds;
import app.resetpwd.ResetPwdPresenter;
import app.resetpwd.ResetPwdView;
import app.toast.ToastHelper;

import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.oblaria.httpclient.model.response.ResetPwdBeforeResp;

/**
 * 找回密码第二步：校验短信验证码，换取重置密码的凭证
 */
public class RetrievePwdVerifyFragment extends BindingFragment<RetrievePwdSmsCodeFragmentBinding> implements ResetPwdView, CountdownListener {

    public ResetPwdPresenter presenter;

    /**
     * Both values are read back from the arguments with requireArguments, so the fragment must be
     * built with this method.
     */
    public static RetrievePwdVerifyFragment newInstance(String account, String phone) {
        RetrievePwdVerifyFragment fragment = new RetrievePwdVerifyFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_RETRIEVE_PWD_SMS_CODE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ResetPwdPresenter(this);
        String phone = requireArguments().getString("phone");
        binding.tvPhone.setText(getString(R.string.account_code_sent_to, phone));
        // The callback passed to requestSmsCode restarts the 60-second countdown after a resend.
        binding.tvResend.setOnClickListener(v -> presenter.requestSmsCode(getActivity(), phone, () -> presenter.startCountdown(60, this)));
        binding.btnSubmit.setOnClickListener(this::onNextClick);
        // The code was sent just before this page opened.
        presenter.startCountdown(60, this);
    }

    private void onNextClick(View v) {
        String account = requireArguments().getString("account");
        String phone = requireArguments().getString("phone");
        String code = binding.etCode.getSubmitText();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showLong("验证码不能为空");
            return;
        }
        // Two requests run in sequence: checkBeforeReset is requested only from verifySmsCode's
        // callback, so no token is asked for until the code check calls back.
        presenter.verifySmsCode(code, phone, () -> presenter.getModel().checkBeforeReset(account, phone, new BaseResponseCallback<ResetPwdBeforeResp>() {
            @Override
            public void onSuccess(ResetPwdBeforeResp resp) {
                // Null if the fragment was detached before the response; the cast assumes
                // RetrievePwdActivity hosts this fragment.
                RetrievePwdActivity activity = (RetrievePwdActivity) getActivity();
                if (activity != null) {
                    activity.showFragmentWithToken(resp.getToken());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }
        }));
    }

    @Override
    public void onTick(int remaining) {
        // Set on every tick so the link stays disabled while the countdown runs.
        binding.tvResend.setEnabled(false);
        binding.tvResend.setText(getString(R.string.account_resend_code, remaining));
    }

    @Override
    public void onFinish() {
        // Resending is possible again, under the plain send label.
        binding.tvResend.setEnabled(true);
        binding.tvResend.setText(R.string.account_send_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
