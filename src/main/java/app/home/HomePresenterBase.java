/*
 * Presenter base binding HomeModel to HomeView, passing the model, view and flag unchanged to
 * BasePresenter.
 */
package app.home;

import app.mvp2.BasePresenter;

public abstract class HomePresenterBase extends BasePresenter<HomeModel, HomeView> {
    public HomePresenterBase(HomeModel homeModel, HomeView homeView, boolean z) {
        super(homeModel, homeView, z);
    }
}
