/*
 * A linear layout that inflates the emoji layout into itself and wraps it in an EmojiPanel once a
 * click listener is supplied. Every constructor inflates first, so contentView is set before
 * either setter builds the panel. The panel is created only once; later setter calls change the
 * listener field, but the existing panel keeps the listener it was built with.
 */
package com.base.chat.widget.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.l3uq7.d9k33.R;

import app.emoji.page.EmojiDataSource;
import app.emoji.page.EmojiClickListener;

import app.emoji.EmojiPanel;

/**
 * 表情
 */
public class EmoticonPickerView extends LinearLayout {
    public View contentView;
    public EmojiClickListener listener;
    public EmojiPanel presenter;

    public EmoticonPickerView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns the root, so contentView is
        // this picker view itself.
        contentView = inflater.inflate(R.layout.emoji_layout, this);
    }

    public void setListener(EmojiClickListener listener) {
        this.listener = listener;
        initPresenter();
    }

    public void setListenerAndCallback(EmojiClickListener listener, EmojiDataSource callback) {
        this.listener = listener;
        // The callback is used only when this call creates the panel; if a panel already exists,
        // it is ignored.
        if (null == presenter) {
            presenter = new EmojiPanel(contentView, listener, callback);
        }
        // release() is called on every call, including right after the panel is created.
        presenter.release();
    }

    public final void initPresenter() {
        if (null == presenter) {
            presenter = new EmojiPanel(contentView, listener);
        }
        presenter.release();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
