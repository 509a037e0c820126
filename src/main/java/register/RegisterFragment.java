/*
 * Reads account, nick and password, checks each in turn plus the protocol box, then posts
 * RegisterReq under a loading dialog. On success the account goes to the host RegisterActivity's
 * bindEmailFragment, and bindEmail moves to the next step; on failure the server message is
 * toasted. Requests carry this fragment as tag and are cancelled when its view is destroyed.
 */
package register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import account.ui.binding.PhoneRegisterFragmentBinding;
import app.base.BindingFragment;
import app.dialog.LoadingDialog;
import app.http.HttpClient;
import app.http2.BaseResponseCallback;
import app.module.LayoutIds;
import app.toast.ToastHelper;

import com.base.account.feature.register.RegisterActivity;
import com.oblaria.httpclient.model.request.RegisterReq;
import com.oblaria.httpclient.model.response.RegisterResp;

/**
 * 注册第一步：账号、昵称、密码，同意协议后提交
 */
public class RegisterFragment extends BindingFragment<PhoneRegisterFragmentBinding> {

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_PHONE_REGISTER_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.btnSubmit.setOnClickListener(this::onRegisterClick);
    }

    private void onRegisterClick(View v) {
        String account = binding.etAccount.getSubmitText();
        String nick = binding.etNick.getSubmitText();
        String pwd = binding.etPassword.getSubmitText();
        // Checks stop at the first empty field, so one tap shows at most one toast.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showLong("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(nick)) {
            ToastHelper.showLong("昵称不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.showLong("密码不能为空");
            return;
        }
        // checked.get() may return null; comparing against Boolean.TRUE treats null as not agreed.
        if (!Boolean.TRUE.equals(binding.protocolView.checked.get())) {
            ToastHelper.showLong("请先阅读并同意用户协议和隐私政策");
            return;
        }
        LoadingDialog.show(getActivity(), "注册中…");
        new RegisterReq(account, nick, pwd).setTag(this).post(new BaseResponseCallback<RegisterResp>() {
            @Override
            public void onSuccess(RegisterResp resp) {
                LoadingDialog.dismiss();
                // getActivity is null if the fragment was detached before the response, and the
                // step change is then skipped; the cast assumes RegisterActivity hosts this
                // fragment.
                RegisterActivity activity = (RegisterActivity) getActivity();
                if (activity != null) {
                    // Set before bindEmail so that the next step's onHiddenChanged can show the
                    // account.
                    activity.bindEmailFragment.account = account;
                    activity.bindEmail();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The loading dialog is dismissed on both outcomes.
                LoadingDialog.dismiss();
                ToastHelper.showLong(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment.
        HttpClient.cancel(this);
    }
}
