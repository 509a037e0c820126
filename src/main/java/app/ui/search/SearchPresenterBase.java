/*
 * Pairs each presenter with a new SearchModel and the given SearchView.
 */
package app.ui.search;

import app.mvp2.BasePresenter;

public abstract class SearchPresenterBase extends BasePresenter<SearchModel, SearchView> {

    public SearchPresenterBase(SearchView view) { super(new SearchModel(), view); }
}
