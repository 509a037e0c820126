package app.mvp;

import app.mvp2.BaseView;

/**
 * Base View interface for the MVP presenters in this package.
 */
public interface MvpView extends BaseView {

    /**
     * ReloadPresenter calls showLoading and then hideLoading, in that order.
     */
    void showLoading();

    void hideLoading();
}
