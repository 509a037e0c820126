/*
 * Acts as the home pager's adapter and as its page, tab-click and double-tap listener. getItem
 * builds each tab fragment reflectively from MainTab, and instantiateItem records in tabs
 * whichever fragment the pager ends up using. select moves the shown state: the old tab gets
 * onHide, the new one gets onTabSelected(false) and then onShow. Both setPrimaryItem and
 * onPageSelected lead to select, and current keeps a tab from being selected twice in a row.
 */
package navigation;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.chat.feature.main.MainActivity;
import com.base.chat.widget.PagerSlidingTabStrip;

import home.BaseTabFragment;
import tabs.MainTab;

/**
 * Fills the home pager with the tabs of MainTab and tells each tab when it is selected, shown,
 * hidden or tapped again.
 */
public class MainTabListener extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
        PagerSlidingTabStrip.OnTabClickListener, PagerSlidingTabStrip.OnTabDoubleTapListener {

    public final ViewPager viewPager;
    public final MainActivity activity;
    public final BaseTabFragment[] tabs = new BaseTabFragment[MainTab.values().length];
    public int current = -1;

    public MainTabListener(FragmentManager fragmentManager, ViewPager viewPager, MainActivity activity) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.activity = activity;
        // A limit of length minus one keeps every tab created; with five tabs, for example, the
        // limit is four.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MainTab tab = MainTab.fromIndex(position);
        try {
            // The tab's class needs an accessible no-argument constructor; a reflective failure
            // becomes an IllegalStateException.
            BaseTabFragment fragment = (BaseTabFragment) tab.fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putInt(BaseTabFragment.KEY_TAB, tab.tabIndex);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may hand back a fragment the manager already holds, such as one restored
        // after recreation, so tabs is filled here rather than in getItem.
        BaseTabFragment fragment = (BaseTabFragment) super.instantiateItem(container, position);
        tabs[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(MainTab.fromIndex(position).titleId);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager does not call onPageSelected for the page it starts on, so the first primary
        // item is selected from here.
        if (position != current) {
            select(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    private void select(int position) {
        // Selection waits until the fragment has a view; a later setPrimaryItem call from the
        // pager tries again.
        if (position == current || tabs[position] == null || tabs[position].getView() == null) {
            return;
        }
        if (current >= 0 && tabs[current] != null) {
            tabs[current].onHide();
        }
        current = position;
        tabs[position].onTabSelected(position, false);
        tabs[position].onShow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabClick(int index) {
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void onTabDoubleTap(int index) {
        if (tabs[index] != null) {
            tabs[index].onTabSelected(index, true);
        }
    }
}
