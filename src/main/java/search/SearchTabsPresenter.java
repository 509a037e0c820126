/*
 * Sets up the tabbed search results: a pager adapter built on the view's fragment manager, and a
 * tab strip kept in step with the pager. Later keywords are passed on to that adapter.
 */
package search;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.tab.SearchPagerAdapter;
import app.tab.SearchTabAdapter;

public class SearchTabsPresenter extends ListPresenterBase {
    public SearchPagerAdapter adapter;

    public SearchTabsPresenter(SearchTabsView view) {
        super(view);
    }

    public void bindTabs(ViewPager pagerView, RecyclerView tabView) {
        adapter = new SearchPagerAdapter(getView().getSupportFragmentManager(), pagerView);
        pagerView.setAdapter(adapter);
        // Links the tab RecyclerView to the pager, so tab selection and page swipes follow each
        // other.
        new SearchTabAdapter(tabView).setupWithViewPager(pagerView);
    }

    public void updateKeyword(String keyword) {
        // Keywords that arrive before bindTabs are dropped.
        if (adapter != null) {
            adapter.updateKeyword(keyword);
        }
    }
}
