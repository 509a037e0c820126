package com.base.chat.widget.reference.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer above the home screen on which an unread badge is dragged off.
 */
public class DropCover extends View {

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
