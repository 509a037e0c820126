/*
 * Shows or hides one badge from a single count passed to setUnread.
 */
package com.base.chat.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread badge of a list row: hidden at 0, the count up to 99, "99+" above.
 */
public class ListUnreadTextView extends AppCompatTextView {

    public ListUnreadTextView(Context context) {
        this(context, null);
    }

    public ListUnreadTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnread(int count) {
        // Negative counts also hide the badge, and the old text stays while it is hidden. 150
        // reads "99+".
        if (count <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
