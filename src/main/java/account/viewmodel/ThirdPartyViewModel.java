/*
 * A fragment for the third step of changing the phone number, built on the confirmation layout. It
 * sets itself as the binding's view model and fills the three image views. On confirm it calls
 * LogoutController.resetAll so the user signs in again.
 */
package account.viewmodel;

import android.os.Bundle;
import android.view.View;

import account.ui.binding.AgreementBinding;
import app.base.BindingFragment;
import app.module.LayoutIds;
import app.module.ResIds;

import logout.LogoutController;

/**
 * 更换手机号第三步：已更换，用新手机号重新登录
 */
public class ThirdPartyViewModel extends BindingFragment<AgreementBinding> {

    @Override
    public int getLayoutId() {
        return LayoutIds.ACCOUNT_MODIFY_PHONE_OK_FRAGMENT;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setViewModel(this);
        binding.mIvLeft.setImageResource(ResIds.badgeRes);
        binding.mIvCenter.setImageResource(ResIds.badgeRes);
        binding.mIvRight.setImageResource(ResIds.iconRes);
    }

    public void onConfirmClick(View view) {
        // The session was that of the old phone: log in again.
        LogoutController.resetAll();
    }
}
