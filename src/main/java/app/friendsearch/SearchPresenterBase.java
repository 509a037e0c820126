/*
 * Abstract presenter base that binds the search model to the search view.
 */
package app.friendsearch;

import app.mvp2.BasePresenter;

public abstract class SearchPresenterBase extends BasePresenter<SearchModel, SearchView> {

	public SearchPresenterBase(SearchModel model, SearchView view) {
		super(model, view);
	}
}
