/*
 * Phone verification screen built on data binding. The layout writes the phone and code into the
 * observable fields. The first button logs in by SMS through LoginPresenter, and the second button
 * asks for a code. The callback passed with the code request does nothing, so this screen runs no
 * countdown.
 */
package bindphone;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import account.ui.binding.TBindPhoneFragmentBinding;
import app.base.BindingFragment;
import app.login.LoginPresenter;
import app.login.RegisterConfigView;
import app.module.LayoutIds;

import com.oblaria.httpclient.model.response.RegisterConfigResp;

/**
 * 绑定手机号（T）：手机号和短信验证码，验证后以该手机号登录
 */
public class LoginViewModel extends BindingFragment<TBindPhoneFragmentBinding> implements RegisterConfigView {

    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<Boolean> protocolChecked = new ObservableField<>(false);

    public LoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_T_BIND_PHONE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoginPresenter(this);
        // The binding gets this fragment as its view model, so the layout's fields and click
        // handlers refer to it.
        binding.setViewModel(this);
    }

    // 绑定
    public void onFirstClick(View view) {
        // The text in password goes as the second argument of loginBySms, next to the phone in
        // account.
        presenter.loginBySms(account.get(), password.get(), getActivity());
    }

    // 获取验证码
    public void onSecondClick(View view) {
        // The code-sent callback is empty, so nothing on screen changes when the code goes out.
        presenter.sendVerifyCode(getActivity(), account.get(), () -> {
        });
    }

    /**
     * Unlike BindPhoneFragment, leaving this screen is always allowed.
     */
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    /**
     * The register config is not used here.
     */
    @Override
    public void onRegisterConfig(RegisterConfigResp resp) {
    }
}
