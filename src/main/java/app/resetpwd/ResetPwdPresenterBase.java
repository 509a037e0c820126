/*
 * Binds the reset model and view types to BasePresenter, passing the flag straight through.
 */
package app.resetpwd;

import app.mvp2.BasePresenter;

public abstract class ResetPwdPresenterBase extends BasePresenter<ResetPwdApi, ResetPwdView> {

    public ResetPwdPresenterBase(ResetPwdApi model, ResetPwdView view, boolean autoRegisterEvents) {
        super(model, view, autoRegisterEvents);
    }
}
