/*
 * Second step of deleting the account: the fragment finds the user's bound phone and sends a code
 * to it when the subtitle is tapped. It counts down until a new code may be sent, then sends the
 * typed code with the user id and resets the app's state on success. The layout reads the
 * observable fields through setViewModel.
 */
package form;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import account.R;
import account.ui.binding.EditFormBinding;
import app.base.BindingFragment;
import app.http.HttpClient;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.login.CountdownListener;
import app.module.LayoutIds;
import app.toast.ToastHelper;
import auth.sms.SmsVerifyPresenter;
import auth.sms.SmsView;

import com.oblaria.httpclient.model.request.UserLogoutReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

import logout.LogoutController;

/**
 * 注销账号第二步：安全验证。向绑定的手机发送验证码，凭验证码注销
 */
public class EditFormViewModel extends BindingFragment<EditFormBinding> implements SmsView, CountdownListener {

    /** The code typed in. */
    public final ObservableField<String> text = new ObservableField<>("");
    /** Where the code goes; empty until the bound phone is known. */
    public final ObservableField<String> hint = new ObservableField<>("");
    /** True while the code can't be sent again yet. */
    public final ObservableField<Boolean> flag = new ObservableField<>(false);

    public SmsVerifyPresenter presenter;
    public String phone;

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_UNREGISTER_VERIFYSAFE_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout gets this fragment first, so its fields and click handlers resolve from the
        // start.
        binding.setViewModel(this);
        presenter = new SmsVerifyPresenter(this);
        presenter.fetchUserInfo(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                // Without a bound phone only the title changes; phone stays null and hint stays
                // empty.
                if (resp.phone == null || resp.phone.isEmpty()) {
                    binding.titleView.setText("账号未绑定手机号，无法进行安全验证");
                    return;
                }
                phone = resp.phone;
                // The title and hint end up with the same text.
                hint.set(getString(R.string.account_code_sent_to, phone));
                binding.titleView.setText(hint.get());
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }
        });
    }

    // 获取验证码
    public void onSubtitleClick(View view) {
        // The countdown starts from the callback passed in, with this fragment as the listener for
        // onTick and onFinish.
        presenter.requestVerificationCode(getActivity(), phone, "4", () -> presenter.startCountdown(this));
    }

    // 注销
    public void onSubmitClick(View view) {
        // The code goes out as typed; a rejection comes back through onFailure as a toast.
        new UserLogoutReq(String.valueOf(HttpSettings.getCurrUserId()), text.get()).setTag(this).post(new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastHelper.showLong("账号已注销");
                LogoutController.resetAll();
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showLong(msg);
            }
        });
    }

    @Override
    public void onTick(int remaining) {
        flag.set(true);
        // flag stays true for the whole countdown; with 59 left, the subtitle shows the resend
        // text for 59.
        binding.subtitleView.setText(getString(R.string.account_resend_code, remaining));
    }

    @Override
    public void onFinish() {
        // At the end flag is cleared, so a code may be requested again.
        flag.set(false);
        binding.subtitleView.setText(R.string.account_send_code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
        // Cancels requests tagged with this fragment, such as the logout request.
        HttpClient.cancel(this);
    }
}
