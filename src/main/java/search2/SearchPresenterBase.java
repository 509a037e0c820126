/*
 * Fixes the presenter's generic types to SearchModel and SearchView.
 */
package search2;

import app.mvp2.BasePresenter;

public abstract class SearchPresenterBase extends BasePresenter<SearchModel, SearchView> {
    public SearchPresenterBase(SearchModel model, SearchView view) {
        super(model, view);
    }
}
