/*
 * Callbacks the account presenter drives: bind success, code sent, and countdown progress.
 */
package app.account;

import app.mvp2.BaseView;

public interface AccountView extends BaseView {

    void onBindSucceeded();

    void onSmsCodeSent();

    void onCountdownFinished();

    void onCountdownTick(int remainSec);
}
