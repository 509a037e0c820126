/*
 * Builds the emoji panel's pages on demand, and each page's position equals the ordinal of its
 * EmojiType. Without a data source there is a single page, the emoji grid; with one there is a
 * page for every EmojiType value. The GIF page stores its GifListController as the page view's
 * tag, and destroyItem uses that tag to release the controller when the pager drops the page.
 */
package app.emoji.page;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.emotion.EmojiGifAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common2.EmojiManager;
import app.common2.GifListController;

/**
 * The pages of the emoji panel: the emoji grid, and the GIF page when the panel has a data source.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    public final EmojiClickListener listener;
    public final EmojiDataSource dataSource;
    public final ViewPager viewPager;

    public EmojiPagerAdapter(EmojiClickListener listener, EmojiDataSource dataSource, ViewPager viewPager) {
        this.listener = listener;
        this.dataSource = dataSource;
        this.viewPager = viewPager;
    }

    /**
     * A type past the page count is ignored: without a data source the count is 1, so GIF (ordinal
     * 1) leaves the pager where it is. Passing false jumps to the page without animating.
     */
    public void setDefaultType(EmojiType type) {
        if (type.ordinal() < getCount()) {
            viewPager.setCurrentItem(type.ordinal(), false);
        }
    }

    public int getTabCount() {
        return getCount();
    }

    @Override
    public int getCount() {
        // With a data source this is 2 (EMOJI and GIF).
        return dataSource == null ? 1 : EmojiType.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Without a data source only position 0 is ever requested, so that case always builds the
        // emoji grid.
        View page = position == EmojiType.GIF.ordinal() ? createGifPage(container.getContext()) : createEmojiPage(container.getContext());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the GIF page carries a controller tag; the emoji grid has no tag and is simply
        // removed.
        if (((View) object).getTag() instanceof GifListController) {
            ((GifListController) ((View) object).getTag()).release();
        }
        container.removeView((View) object);
    }

    /**
     * The user's favourite GIFs, paged, with the add tile first; a tap goes to the data source.
     */
    private View createGifPage(Context context) {
        // The GIF grid has 4 columns inside a refresh layout. The controller receives the adapter,
        // the layout and the data source, and drives both pull-to-refresh and load-more through
        // loadGifs.
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        EmojiGifAdapter adapter = new EmojiGifAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshContent(recyclerView);
        GifListController controller = new GifListController(adapter, refreshLayout, dataSource);
        refreshLayout.setOnRefreshListener(layout -> controller.loadGifs(true));
        refreshLayout.setOnLoadMoreListener(layout -> controller.loadGifs(false));
        // The tag is the only reference destroyItem has to this controller.
        refreshLayout.setTag(controller);
        return refreshLayout;
    }

    private View createEmojiPage(Context context) {
        GridView grid = new GridView(context);
        // 7 emoji per row. The grid's data comes from EmojiManager by position, so the tapped
        // position maps straight to the emoji's text.
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return EmojiManager.getEmojiCount();
            }

            @Override
            public Object getItem(int position) {
                return EmojiManager.getEmojiText(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled when convertView is already an ImageView; the padding is 6
                // dp, e.g. 18 px at density 3.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setImageDrawable(EmojiManager.getEmojiDrawable(context, position));
                // Its name ([微笑]) is what a screen reader says.
                view.setContentDescription(EmojiManager.getEmojiText(position));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener, taps do nothing.
            if (listener != null) {
                listener.onEmojiClick(EmojiManager.getEmojiText(position));
            }
        });
        return grid;
    }
}
