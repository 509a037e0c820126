/*
 * Runs the screen for changing the account phone number, starting with the step that verifies the
 * current number. It binds itself into the layout, creates a ModifyPhonePresenter and asks it to
 * load the current number. The presenter calls back through ModifyPhoneView to fill the hint,
 * switch the send-code button between its normal and countdown labels, and advance the host
 * activity. The observable fields hold what the layout and the click handlers share: the full
 * phone number, the typed code and the countdown flag.
 */
package account.phone.modify;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.base.account.feature.phone_modify.ModifyPhoneActivity;
import com.blankj.utilcode.util.SpanUtils;

import account.ui.binding.FragmentModifyPhoneBinding;
import app.base.BindingFragment;
import app.module.LayoutIds;
import app.module.ResIds;
import app.utils.ClickUtils;

import java.util.Locale;

public class ModifyPhoneFragment extends BindingFragment<FragmentModifyPhoneBinding> implements ModifyPhoneView {
    /**
     * Created in onActivityCreated, so the click handlers and onDestroyView expect it to be
     * non-null by then.
     */
    public ModifyPhonePresenter presenter;
    /**
     * Holds the full, unmasked number, which the send-code and confirm handlers send to the
     * presenter; only the hint text shows it masked.
     */
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    /**
     * Set to true while the send-code countdown runs and back to false when it ends; the layout
     * reads it through the binding.
     */
    public final ObservableField<Boolean> codeEnabled = new ObservableField<>(false);

    @Override
    public void showChangeHint() {
        // Plain hint shown before the current number arrives; showPhone later replaces it with a
        // styled version that has the number.
        String hint = "更换手机号需要输入当前手机号验证码当前手机号为：";
        binding.tvHint.setText(hint);

        // Highlights the first of the three step indicators, because this screen is the first
        // step.
        updateStepStyle(1);
    }

    @Override
    public void closeActivity() {
        ((ModifyPhoneActivity) getActivity()).nextPage();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.modifyPhone;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the layout this fragment, so its expressions can reach the observable fields and
        // the click handlers.
        binding.setFragment(this);

        presenter = new ModifyPhonePresenter(this);
        // Must run after the presenter is assigned, because the view callbacks it triggers go
        // through that presenter.
        presenter.loadCurrentPhone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running send-code countdown, so no tick reaches a view that is gone.
        presenter.detach();
    }

    @Override
    public void showPhone(String phoneNumber) {
        // An empty or null number leaves both the field and the earlier hint unchanged.
        if (TextUtils.isEmpty(phoneNumber)) return;
        this.phone.set(phoneNumber);
        // 手机号：138****1234 且黑色
        String phone = phoneNumber;
        if (phoneNumber.length() == 11) {
            // Only 11-character numbers are masked, keeping the first 3 and last 4 characters, so
            // "13812341234" becomes "138****1234"; other lengths are shown in full.
            phone = String.format("%s****%s", phoneNumber.substring(0, 3), phoneNumber.substring(phoneNumber.length() - 4));
        }

        String hint = "更换手机号需要输入当前手机号验证码当前手机号为：";
        // Builds one styled string: the hint in "#888888" and the number in the darker "#333333".
        SpanUtils spanUtils = new SpanUtils().append(hint).setForegroundColor(Color.parseColor("#888888")).append(phone).setForegroundColor(Color.parseColor("#333333"));
        binding.tvHint.setText(spanUtils.create());
    }

    @Override
    public void showSendCodeButton() {
        // Runs when the countdown reaches its end, and puts the button back to its normal label.
        codeEnabled.set(false);
        binding.btnSendCode.setText("获取验证码");
    }

    public void onSendCodeClick(View v) {
        if (!ClickUtils.isNotDoubleClick(v)) return;
        // Sends the full stored number, not the masked text in the hint.
        presenter.onSendCodeClick(getActivity(), phone.get());
    }

    @Override
    public void showCountdown(int leftSeconds) {
        codeEnabled.set(true);
        // Formats the seconds left into the button label, so a tick with 60 left shows "(60s)"
        // after the prefix.
        binding.btnSendCode.setText(String.format(Locale.getDefault(), "已发送(%ds)", leftSeconds));
    }

    public void onBackClick(View v) {
        if (!ClickUtils.isNotDoubleClick(v)) return;
        getActivity().onBackPressed();
    }

    public void onConfirmClick(View v) {
        if (!ClickUtils.isNotDoubleClick(v)) return;
        // Reads both fields at click time, and the presenter checks that neither is empty before
        // any request.
        presenter.verifyAndChange(phone.get(), code.get());
    }

    /**
     * Step n shows iconRes with "#333333" text. Earlier steps show badgeRes with "#888888" text,
     * and later steps show emptyRes. A line is "#AFCFFF" once the step after it is reached, and
     * "#F1F1F1" until then. Values other than 1 to 3 change nothing.
     */
    public final void updateStepStyle(int step) {
        if (step == 1) {
            binding.ivStep1.setImageResource(ResIds.iconRes);
            binding.ivStep2.setImageResource(ResIds.emptyRes);
            binding.ivStep3.setImageResource(ResIds.emptyRes);

            binding.viewLine1.setBackgroundColor(Color.parseColor("#F1F1F1"));
            binding.viewLine2.setBackgroundColor(Color.parseColor("#F1F1F1"));

            binding.tvStep1.setTextColor(Color.parseColor("#333333"));
            binding.tvStep2.setTextColor(Color.parseColor("#888888"));
            binding.tvStep3.setTextColor(Color.parseColor("#888888"));
        } else if (step == 2) {
            binding.ivStep1.setImageResource(ResIds.badgeRes);
            binding.ivStep2.setImageResource(ResIds.iconRes);
            binding.ivStep3.setImageResource(ResIds.emptyRes);

            binding.viewLine1.setBackgroundColor(Color.parseColor("#AFCFFF"));
            binding.viewLine2.setBackgroundColor(Color.parseColor("#F1F1F1"));

            binding.tvStep1.setTextColor(Color.parseColor("#888888"));
            binding.tvStep2.setTextColor(Color.parseColor("#333333"));
            binding.tvStep3.setTextColor(Color.parseColor("#888888"));
        } else if (step == 3) {
            binding.ivStep1.setImageResource(ResIds.badgeRes);
            binding.ivStep2.setImageResource(ResIds.badgeRes);
            binding.ivStep3.setImageResource(ResIds.iconRes);

            binding.viewLine1.setBackgroundColor(Color.parseColor("#AFCFFF"));
            binding.viewLine2.setBackgroundColor(Color.parseColor("#AFCFFF"));

            binding.tvStep1.setTextColor(Color.parseColor("#888888"));
            binding.tvStep2.setTextColor(Color.parseColor("#888888"));
            binding.tvStep3.setTextColor(Color.parseColor("#333333"));
        }
    }
}
