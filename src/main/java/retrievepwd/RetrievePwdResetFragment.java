/*
 * Last step of password recovery. It takes the token given to newInstance, checks that the new
 * password is non-empty and was typed the same twice, then sends it through the presenter's model.
 * On success it opens the login screen and finishes; on failure it toasts the message. The
 * presenter is created in onActivityCreated and detached when the view is destroyed.
 */
package retrievepwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.ui.binding.RetrievePwdResetPwdFragmentBinding;
import app.base.BindingFragment;
import app.http2.BaseResponseCallback;
import app.module.LayoutIds;
import app.resetpwd.ResetPwdPresenter;
import app.resetpwd.ResetPwdView;
import app.toast.ToastHelper;

import com.base.account.feature.login.LoginActivity;
import com.oblaria.httpclient.model.response.ResetPwdResp;

/**
 * 找回密码第三步：凭第二步的凭证设置新密码
 */
public class RetrievePwdResetFragment extends BindingFragment<RetrievePwdResetPwdFragmentBinding> implements ResetPwdView {

    /**
     * Created in onActivityCreated; this fragment uses it only for its model.
     */
    public ResetPwdPresenter presenter;

    public static RetrievePwdResetFragment newInstance(String token) {
        RetrievePwdResetFragment fragment = new RetrievePwdResetFragment();
        Bundle args = new Bundle();
        // Read back through requireArguments on submit, which throws when there are no arguments,
        // so the fragment must be built with newInstance.
        args.putString("token", token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_RETRIEVE_PWD_RESET_PWD_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new ResetPwdPresenter(this);
        binding.btnSubmit.setOnClickListener(this::onDoneClick);
    }

    private void onDoneClick(View v) {
        String pwd = binding.etPassword.getSubmitText();
        String confirm = binding.etConfirm.getSubmitText();
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.showLong("密码不能为空");
            return;
        }
        // pwd is known to be non-empty here, so equals also rejects an empty or null confirm.
        if (!pwd.equals(confirm)) {
            ToastHelper.showLong("两次输入的密码不一致");
            return;
        }
        // The token names the account, so no login name goes with it.
        presenter.getModel().resetPassword(null, requireArguments().getString("token"), pwd, confirm, new BaseResponseCallback<ResetPwdResp>() {
            @Override
            public void onSuccess(ResetPwdResp resp) {
                ToastHelper.showLong("密码已重置，请重新登录");
                LoginActivity.start(getActivity());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on presenter having been created in onActivityCreated.
        presenter.detach();
    }
}
