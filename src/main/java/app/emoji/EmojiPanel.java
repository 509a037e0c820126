/*
 * Builds an emoji panel by binding views found under a root view to a ViewPager of emoji pages and
 * to a row of tab and delete buttons. Both constructors look up the same views and then call
 * setupPanel. The first passes no data source and shows emoji only. The second keeps the given
 * data source and also shows the GIF tab. Page 0 is the emoji page and page 1 the GIF page, and
 * tab selection and the delete button's visibility follow the current page.
 */
package app.emoji;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.l3uq7.d9k33.R;

import app.click.SafeClickListener;
import app.emoji.page.EmojiClickListener;
import app.emoji.page.EmojiDataSource;
import app.emoji.page.EmojiPagerAdapter;
import app.emoji.page.EmojiType;

/**
 * 表情面板
 */
public class EmojiPanel {

    public final ViewPager viewPager;
    public final LinearLayout bottomLayout;
    public ImageView emojiTab;
    public ImageView gifTab;
    public ImageView deleteButton;
    public final EmojiClickListener listener;
    public EmojiPagerAdapter adapter;
    public EmojiDataSource dataSource;


    public EmojiPanel(View rootView, EmojiClickListener listener) {
        viewPager = rootView.findViewById(R.id.scrPlugin);
        bottomLayout = rootView.findViewById(R.id.layout_scr_bottom);
        emojiTab = rootView.findViewById(R.id.emoji_emoji_iv);
        gifTab = rootView.findViewById(R.id.emoji_gif_iv);
        deleteButton = rootView.findViewById(R.id.emoji_delete_iv);
        this.listener = listener;
        setupPanel(true);
    }

    public EmojiPanel(View rootView, EmojiClickListener listener, EmojiDataSource dataSource) {
        viewPager = rootView.findViewById(R.id.scrPlugin);
        bottomLayout = rootView.findViewById(R.id.layout_scr_bottom);
        emojiTab = rootView.findViewById(R.id.emoji_emoji_iv);
        gifTab = rootView.findViewById(R.id.emoji_gif_iv);
        deleteButton = rootView.findViewById(R.id.emoji_delete_iv);
        this.listener = listener;
        this.dataSource = dataSource;
        setupPanel(false);
    }

    /**
     * Builds a new adapter from the listener and data source, so both must be assigned before this
     * runs, which is why the constructors call it last.
     */
    public final void setupPanel(boolean emojiOnly) {
        adapter = new EmojiPagerAdapter(listener, dataSource, viewPager);
        adapter.setDefaultType(emojiOnly ? EmojiType.EMOJI : EmojiType.GIF);
        // Keeps one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        if (emojiTab != null) {
            emojiTab.setSelected(true);
        }
        // Added before the adapter is set; from then on page changes drive the tab state.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (deleteButton != null) {
                    // Delete applies only to the emoji page, so it is hidden on any other page.
                    deleteButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
                selectTab(position, adapter.getTabCount());
            }

        });
        viewPager.setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A delete is reported as the literal token "/DEL" through the same callback
                    // as an emoji.
                    listener.onEmojiClick("/DEL");
                }
            }
        });

        emojiTab.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }

            }
        });

        // In emoji-only mode the GIF tab is hidden, so no tab leads to page 1.
        gifTab.setVisibility(emojiOnly ? View.GONE : View.VISIBLE);
        gifTab.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }


    public void release() {
    }


    /**
     * Position 0 selects the emoji tab; any other position selects the GIF tab.
     */
    public final void selectTab(int currentItem, int count) {
        if (currentItem == 0) {
            if (emojiTab != null) {
                emojiTab.setSelected(true);
            }
            if (gifTab != null) {
                gifTab.setSelected(false);
            }
        } else {
            if (emojiTab != null) {
                emojiTab.setSelected(false);
            }
            if (gifTab != null) {
                gifTab.setSelected(true);
            }
        }

    }
}
