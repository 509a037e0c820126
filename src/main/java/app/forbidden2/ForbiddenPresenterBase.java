/*
 * Ties presenters of the muted-member screen to a ForbiddenConverter model and a ForbiddenView,
 * passing all three arguments to BasePresenter.
 */
package app.forbidden2;

import app.mvp2.BasePresenter;

public abstract class ForbiddenPresenterBase  extends BasePresenter<ForbiddenConverter, ForbiddenView> {

    public ForbiddenPresenterBase(ForbiddenConverter model, ForbiddenView view, boolean allowCallbackWhenRelease) {
        super(model, view, allowCallbackWhenRelease);
    }
}
