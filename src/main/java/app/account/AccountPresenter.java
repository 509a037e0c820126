/*
 * Base presenter that pairs an AccountApi model with an AccountView. The retain flag goes to
 * BasePresenter.
 */
package app.account;

import app.mvp2.BasePresenter;

public abstract class AccountPresenter extends BasePresenter<AccountApi, AccountView> {

    public AccountPresenter(AccountApi model, AccountView view, boolean retainInstance) {
        super(model, view, retainInstance);
    }
}
