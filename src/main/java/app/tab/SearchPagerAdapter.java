/*
 * Serves the search-result pages of a ViewPager from a fixed TabInfo array; each entry holds a
 * ready fragment and its title. A page-switch listener refreshes the page that becomes current.
 * updateKeyword pushes a new query to every page but refreshes only the visible one, so the others
 * catch up when switched to.
 */
package app.tab;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pager.PageSwitchListener;
import app.search2.SearchResultFragment;
import searchtab.TabInfo;

/**
 * 搜索结果分页 Adapter
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    public final ViewPager viewPager;
    /**
     * Initialised before the constructor body runs, so getPageCount is already usable there.
     */
    public TabInfo[] pages = TabInfo.createAll();

    public SearchPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);

        this.viewPager = viewPager;

        // A limit equal to the page count keeps every page's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(getPageCount());
        viewPager.addOnPageChangeListener(new PageSwitchListener(viewPager) {
            @Override
            public void onPageSwitch(int position, int pixelOffset) {
                super.onPageSwitch(position, pixelOffset);
                final SearchResultFragment f = SearchPagerAdapter.this.getItem(position);
                f.refreshIfChanged();
            }

        });
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    public int getPageCount() {
        return pages.length;
    }

    @Override
    public SearchResultFragment getItem(int position) {
        return pages[position].fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages[position].title;
    }

    /**
     * 更新所有页的关键字，并刷新当前页
     */
    public void updateKeyword(String query) {
        final int currPage = viewPager.getCurrentItem();
        for (int i = 0; i < pages.length; i++) {
            final SearchResultFragment f = pages[i].fragment;
            f.setKeyword(query);
            if (currPage == i) {
                f.refreshIfChanged();
            }
        }

    }

}
