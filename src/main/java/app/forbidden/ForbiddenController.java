/*
 * Base for ban presenters; wires the given model and cacheEvent flag with no view.
 */
package app.forbidden;

import app.mvp2.BasePresenter;
import app.mvp2.BaseView;

public abstract class ForbiddenController extends BasePresenter<ForbiddenPresenter, BaseView> {

    public ForbiddenController(ForbiddenPresenter model, boolean cacheEvent) {
        super(model, null, cacheEvent);
    }
}
