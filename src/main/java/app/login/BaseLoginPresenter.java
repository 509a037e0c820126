/*
 * Gives login presenters an AccountApiImpl model and a RegisterConfigView.
 */
package app.login;

import app.mvp2.BasePresenter;

public abstract class BaseLoginPresenter extends BasePresenter<AccountApi, RegisterConfigView> {

    public BaseLoginPresenter(RegisterConfigView view) {
        super(new AccountApiImpl(), view);
    }

}
