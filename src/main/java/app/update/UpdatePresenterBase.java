/*
 * Fixes the presenter's model type to PageParams and its view type to ActivityHost, forwarding all
 * constructor arguments unchanged.
 */
package app.update;

import app.mvp2.BasePresenter;

/**
 * 版本更新 Presenter 基类
 */
public abstract class UpdatePresenterBase extends BasePresenter<PageParams, ActivityHost> {

    public UpdatePresenterBase(PageParams model, ActivityHost view, boolean debug) {
        super(model, view, debug);
    }
}
