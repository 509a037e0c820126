/*
 * Binds BasePresenter to the forward model and view types, passing model, view and shared-prefs
 * flag through.
 */
package app.forward;

import app.mvp2.BasePresenter;

public abstract class ForwardPresenterBase extends BasePresenter<ForwardModelBase, ForwardView> {

    public ForwardPresenterBase(ForwardModelBase model, ForwardView view, boolean isSharePrefs) {
        super(model, view, isSharePrefs);
    }
}
