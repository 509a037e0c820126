/*
 * A collapsible panel of chat actions laid out as pages in a ViewPager with an optional dot
 * indicator. It starts hidden. setActions builds the pager, draws the dots for page 0 and then
 * sizes the pager by action count. Each page change redraws the dots with the current page
 * highlighted.
 */
package com.base.chat.feature.session.common.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.chat.app.R;

import java.util.ArrayList;
import java.util.List;

import pager.ActionPagerAdapter;

import app.chat.action.ChatAction;

public class ActionsPanel extends LinearLayout {

    public ViewPager viewPager;
    public ViewGroup pageIndicator;

    public ActionsPanel(Context context) {
        this(context, null);
    }

    public ActionsPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionsPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.message_activity_actions_layout, this);
        findViews();
        // Starts GONE; callers must make it visible themselves.
        setVisibility(GONE);
    }

    public final void findViews() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.actions_page_indicator);
    }

    public void setActions(List<ChatAction> actions) {
        if (actions == null) {
            // A null list is treated as empty, giving an empty pager, no dots and half height.
            actions = new ArrayList<>();
        }

        setupPager(actions);
        adjustHeight(actions);
    }

    public final void setupPager(List<ChatAction> actions) {
        final ActionPagerAdapter adapter = new ActionPagerAdapter(actions);
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Uses the adapter captured at setup, so the dot count matches that adapter's page
                // count.
                drawIndicatorDots(pageIndicator, adapter.getCount(), position);
            }
        });
        this.viewPager.setAdapter(adapter);
        // Dots for the first page are drawn right away because the listener fires only on page
        // changes.
        drawIndicatorDots(pageIndicator, adapter.getCount(), 0);
    }

    public final void adjustHeight(List<ChatAction> actions) {
        // For example, 3 actions give half height and no dots, 5 give full height and no dots, and
        // 9 give full height with dots.
        boolean showDots = actions.size() > 8;
        pageIndicator.setVisibility(showDots ? VISIBLE : GONE);
        final int height = actions.size() > 4
                ? viewPager.getResources().getDimensionPixelOffset(com.base.social.R.dimen.function_panel_height)
                : viewPager.getResources().getDimensionPixelOffset(com.base.social.R.dimen.function_panel_height) / 2;
        // The height is applied in a posted runnable on the view's message queue rather than
        // immediately.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = height;
                viewPager.setLayoutParams(params);
            }
        });
    }

    public final void drawIndicatorDots(ViewGroup dots, int count, int pos) {
        // With zero or one page, the indicator is only cleared and gets no dots.
        if (count <= 1) {
            dots.removeAllViews();
            return;
        }
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(dots.getContext());
            if (i == pos) {
                iv.setBackgroundResource(R.drawable.moon_page_selected);
            } else {
                iv.setBackgroundResource(R.drawable.moon_page_unselected);
            }
            dots.addView(iv);
        }
    }

}
