/*
 * Presenter base that pairs each DiscoverView with a new DiscoverModelImpl, passing false as
 * BasePresenter's flag.
 */
package app.discover;

import app.mvp2.BasePresenter;

public abstract class DiscoverPresenterBase extends BasePresenter<DiscoverModel, DiscoverView> {
    public DiscoverPresenterBase(DiscoverView discoverView) {
        super(new DiscoverModelImpl(), discoverView, false);
    }
}
