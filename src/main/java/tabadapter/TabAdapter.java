/*
 * Shows a ViewPager's page titles as a horizontal RecyclerView strip and keeps the two in step.
 * setupWithViewPager copies the titles into data, takes the pager's current item as
 * selectedPosition, and listens for page changes. Each change updates selectedPosition, rebinds
 * every tab and scrolls the strip to it. A tap on a tab sets the pager's current item, which fires
 * that same listener. Subclasses supply the tab layout and fill each tab in convert.
 */
package tabadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of tabs in a RecyclerView. Once set up with a ViewPager it holds the pager's
 * page titles, follows the selected page, and a tapped tab selects its page.
 */
public abstract class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

    public final RecyclerView recyclerView;
    public final List<Object> data = new ArrayList<>();
    public ViewPager viewPager;
    public int selectedPosition;

    public TabAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The constructor installs its own horizontal layout manager and attaches itself, so
        // creating the adapter is all a screen needs to do.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Fills one tab; subclasses can compare position with getSelectedPosition to style the chosen
     * tab.
     */
    public abstract void convert(TabViewHolder holder, int position);

    public abstract int getItemLayoutId();

    public List<Object> getData() {
        return data;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        data.clear();
        // A pager with no adapter leaves the strip empty. Titles are kept as the CharSequence
        // values the pager adapter returns.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            data.add(adapter.getPageTitle(i));
        }
        selectedPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Rebinds every tab so that both the old and the new selected tab redraw.
                notifyDataSetChanged();
                recyclerView.scrollToPosition(position);
            }
        });
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time rather than the bound one, since holders are
            // reused. NO_POSITION during a layout change is ignored.
            int index = holder.getAdapterPosition();
            if (viewPager != null && index != RecyclerView.NO_POSITION) {
                viewPager.setCurrentItem(index);
            }
        });
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
