package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports a page once the pager has come to rest on it: on the first layout, after a swipe and
 * after setCurrentItem.
 */
public class PageSwitchListener extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager viewPager;
    public int lastPosition = -1;

    public PageSwitchListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A page is reached when no part of the next one shows; resting on the same page again
        // is not reported twice.
        if (positionOffsetPixels == 0 && position != lastPosition) {
            lastPosition = position;
            onPageSwitch(position, positionOffsetPixels);
        }
    }

    public void onPageSwitch(int position, int pixelOffset) {
    }
}
