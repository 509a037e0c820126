/*
 * Lists the callbacks the phone-change presenter uses to update its screen.
 */
package account.phone.modify;

import app.mvp2.BaseView;

public interface ModifyPhoneView extends BaseView {
    void showPhone(String phone);

    void showChangeHint();

    void showSendCodeButton();

    void showCountdown(int leftSeconds);

    void closeActivity();
}
