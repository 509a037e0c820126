/*
 * Abstract presenter that binds an ApplyListLoader model to an ApplyListView, passing all
 * constructor arguments to BasePresenter.
 */
package app.apply;

import app.mvp2.BasePresenter;

public abstract class ApplyListBasePresenter extends BasePresenter<ApplyListLoader, ApplyListView> {

    public ApplyListBasePresenter(final ApplyListLoader model, final ApplyListView view, final boolean lifecycle) {
        super(model, view, lifecycle);
    }
}
