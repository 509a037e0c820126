package app.mvp;

import app.mvp2.BasePresenter;

/**
 * MVP base presenter.
 * Instantiates MvpModel as the Model.
 */
public abstract class MvpBasePresenter extends
        BasePresenter<MvpModel, MvpView> {

    /**
     * Each presenter gets its own new MvpModel; only the view is supplied.
     */
    public MvpBasePresenter(MvpView view) {
        super(new MvpModel(), view);
    }
}
