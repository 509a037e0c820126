/*
 * Builds one equal-width tab per adapter page, each a frame with a centred title, a red count
 * badge at the top end and an orange tag badge at the top start. setViewPager must run first,
 * because it sizes the three parallel view arrays that the selection colouring, showTabCount and
 * showTabTag index into. Taps share the last-tap index and time that choose between the double-tap
 * listener, the click listener and moving the pager.
 */
package com.base.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's tab bar: one tab per pager page with its title, an unread count and a tag.
 * A tap goes to the click listener, two taps in quick succession to the double-tap listener.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabDoubleTapListener {
        void onTabDoubleTap(int index);
    }

    /**
     * A second tap on the same tab is a double tap only if it comes less than this many uptime
     * milliseconds after the first.
     */
    private static final long DOUBLE_TAP_MS = 300;
    private static final int SELECTED = Color.parseColor("#1E88E5");
    private static final int NORMAL = Color.parseColor("#555555");

    public ViewPager viewPager;
    public OnTabClickListener onTabClickListener;
    public OnTabDoubleTapListener onTabDoubleTapListener;
    /**
     * titles, counts and tags are parallel arrays indexed by tab position. They start empty, so
     * showTabCount and showTabTag ignore every index until setViewPager has run.
     */
    public TextView[] titles = new TextView[0];
    public TextView[] counts = new TextView[0];
    public TextView[] tags = new TextView[0];
    /**
     * -1 matches no tab, so the first tap is never taken as a second tap.
     */
    private int lastTapIndex = -1;
    private long lastTapTime;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        onTabDoubleTapListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs and empty arrays. adapter is only
        // dereferenced inside the loop, which then never runs.
        int count = adapter == null ? 0 : adapter.getCount();
        titles = new TextView[count];
        counts = new TextView[count];
        tags = new TextView[count];
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Keeps the title colours in step when the page changes by swiping or by setCurrentItem.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        // Colours the tab of the page already shown, since adding the listener does not report the
        // current page.
        updateSelection(pager.getCurrentItem());
    }

    private void addTab(int index, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        titles[index] = label(title, 14, NORMAL);
        tab.addView(titles[index], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        counts[index] = badge(Color.parseColor("#E53935"));
        tab.addView(counts[index], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tags[index] = badge(Color.parseColor("#FB8C00"));
        tab.addView(tags[index], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tab.setOnClickListener(v -> onTap(index));
        // Width 0 with weight 1 splits the strip evenly; four pages give each tab a quarter.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private TextView label(CharSequence text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private TextView badge(int background) {
        TextView view = label(null, 10, Color.WHITE);
        view.setBackgroundColor(background);
        view.setPadding(6, 0, 6, 0);
        view.setVisibility(GONE);
        return view;
    }

    private void onTap(int index) {
        long now = SystemClock.uptimeMillis();
        // Example: taps on tab 1 at 1000 ms and 1250 ms are 250 ms apart, below 300, so the second
        // is a double tap. A tap on tab 2 in between would break the pair.
        boolean again = index == lastTapIndex && now - lastTapTime < DOUBLE_TAP_MS;
        lastTapIndex = index;
        lastTapTime = now;
        // Without a double-tap listener, a second tap falls through to the click listener. The
        // strip moves the pager only when no click listener is set, so a click listener has to
        // switch pages itself.
        if (again && onTabDoubleTapListener != null) {
            onTabDoubleTapListener.onTabDoubleTap(index);
        } else if (onTabClickListener != null) {
            onTabClickListener.onTabClick(index);
        } else if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    private void updateSelection(int position) {
        for (int i = 0; i < titles.length; i++) {
            // A position outside 0..count-1 leaves every title in the normal colour.
            titles[i].setTextColor(i == position ? SELECTED : NORMAL);
        }
    }

    /** Shows the unread count of a tab; 0 hides it. */
    public void showTabCount(int index, int count) {
        if (index < 0 || index >= counts.length) {
            return;
        }
        // Counts above 99 read "99+", so 150 shows as "99+". The text is set even when a count of
        // 0 or less then keeps the badge hidden.
        counts[index].setText(count > 99 ? "99+" : String.valueOf(count));
        counts[index].setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Shows a short tag on a tab; an empty tag hides it. */
    public void showTabTag(int index, String tag) {
        if (index < 0 || index >= tags.length) {
            return;
        }
        tags[index].setText(tag);
        tags[index].setVisibility(TextUtils.isEmpty(tag) ? GONE : VISIBLE);
    }
}
