/*
 * View callbacks for search. The view may replace the created fragment and is told about each
 * search or clear.
 */
package search2;

import app.mvp2.BaseView;
import app.searchuser.SearchUserFragment;

public interface SearchView extends BaseView {
    SearchUserFragment onModelCreated(SearchUserFragment model);

    void onSearch(SearchUserFragment model);

    void onSearchCleared(SearchUserFragment model);
}
