package com.base.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the app's lists: pulling down calls the OnRefreshListener, and
 * setRefreshing(false) hides the spinner once the load ends.
 */
public class TmdRefreshView extends SwipeRefreshLayout {

    public TmdRefreshView(Context context) {
        this(context, null);
    }

    public TmdRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Refreshing is offered only once a screen sets a listener and enables it.
        setEnabled(false);
    }
}
