/*
 * A RelativeLayout that fills itself with the tmd_home_chat_header layout when it is constructed.
 */
package com.base.chat.feature.home.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.base.app.R;

public class ChatListHeader extends RelativeLayout {
    public ChatListHeader(Context context) {
        // Both shorter constructors chain into the three-argument one, with null attributes and a
        // style of 0 as defaults, so every path inflates the layout.
        this(context, null);
    }

    public ChatListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.tmd_home_chat_header, this, true);
    }
}
