/*
 * View contract for search input: it can swap the SearchItem for a filter, show results or the
 * empty state, and react to the search button.
 */
package search;

import app.mvp2.BaseView;
import search.item.SearchItem;

public interface SearchView extends BaseView {
    SearchItem applyFilter(SearchItem item);

    void showSearchResult(SearchItem item);

    void showEmptyResult(SearchItem item);

    void onSearchClick();
}
