package search;

import app.mvp2.BasePresenter;

/**
 * Binds the base presenter to ListModel and SearchTabsView, and creates its own ListModelImpl.
 */
public abstract class ListPresenterBase extends BasePresenter<ListModel, SearchTabsView> {
    public ListPresenterBase(SearchTabsView view) {
        super(new ListModelImpl(), view);
    }
}
