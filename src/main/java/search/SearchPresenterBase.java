/*
 * Binds the base presenter to SearchModel and SearchView, and creates its own SearchModelImpl.
 */
package search;

import app.mvp2.BasePresenter;

public abstract class SearchPresenterBase extends BasePresenter<SearchModel, SearchView> {
    public SearchPresenterBase(SearchView view) {
        super(new SearchModelImpl(), view);
    }
}
