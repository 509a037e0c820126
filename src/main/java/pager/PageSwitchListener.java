package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports a page once it is selected (setCurrentItem, a swipe) or the pager has come to rest on it
 * (the first layout).
 */
public class PageSwitchListener extends ViewPager.SimpleOnPageChangeListener {

    public final ViewPager viewPager;
    public int lastPosition = -1;

    public PageSwitchListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        if (position != lastPosition) {
            lastPosition = position;
            onPageSwitch(position, 0);
        }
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
