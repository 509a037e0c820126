/*
 * Builds each page of the action panel as a four-column GridLayout, created in instantiateItem and
 * removed in destroyItem. The page view itself serves as the pager's key object.
 */
package pager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.chat.action.ChatAction;

/**
 * Pages of the "more" panel, eight actions a page in rows of four; a tap runs the action.
 */
public class ActionPagerAdapter extends PagerAdapter {

    public static final int PAGE_SIZE = 8;

    public final List<ChatAction> actions;

    public ActionPagerAdapter(List<ChatAction> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 actions give (10 + 7) / 8 = 2 pages, 8 give 1, and none give 0.
        return (actions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        GridLayout page = new GridLayout(context);
        page.setColumnCount(4);
        // Each cell is a quarter of the screen width, so four cells fill one row.
        int cell = context.getResources().getDisplayMetrics().widthPixels / 4;
        // Covers this page's slice of the list; for page 1 of 10 actions, i runs from 8 to min(10,
        // 16), so the page holds two items.
        for (int i = position * PAGE_SIZE; i < Math.min(actions.size(), (position + 1) * PAGE_SIZE); i++) {
            final ChatAction action = actions.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageResource(action.iconRes);
            TextView title = new TextView(context);
            title.setText(action.titleRes);
            title.setGravity(Gravity.CENTER);
            item.addView(icon);
            item.addView(title);
            // action is a fresh final variable per iteration, so each cell runs its own action.
            item.setOnClickListener(v -> action.onClick());
            page.addView(item, new ViewGroup.LayoutParams(cell, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
