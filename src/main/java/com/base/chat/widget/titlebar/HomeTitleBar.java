/*
 * Lays out a horizontal bar with a large title and a weighted status text. A back arrow can be put
 * in front of them, and search and "+" actions added after them. The actions start screens by
 * class name through open. setTitle also keeps the text in the title field, and setAppendTitle
 * wraps any status text in parentheses.
 */
package com.base.chat.widget.titlebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Title bar of a home tab: the title, an appended status text ("未连接"), and on request the
 * search and "+" actions.
 */
public class HomeTitleBar extends LinearLayout {
    /**
     * Each row pairs a popup label with the class name to start. The row index doubles as the menu
     * item id, so the click handler can look the row up again.
     */
    private static final String[][] MENU = {
            {"添加朋友", "com.base.chat.feature.search.user.SearchUserActivity"},
            {"发起群聊", "com.base.chat.feature.group.create.CreateGroupActivity"},
            {"扫一扫", "com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity"},
    };

    public final TextView titleView;
    public final TextView appendView;
    /**
     * Holds the last text given to setTitle; writing to titleView directly does not update it.
     */
    public String title = "";

    public HomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = text(18);
        appendView = text(13);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the status text fill the leftover width, which pushes actions
        // added later to the end of the bar.
        addView(appendView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#222222"));
        // Padding here is in raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /** Text after the title, such as the connection state; null clears it. */
    public void setAppendTitle(String text) {
        // Example: "未连接" becomes "(未连接)", and null or empty text empties the view.
        appendView.setText(TextUtils.isEmpty(text) ? "" : "(" + text + ")");
    }

    public void setupDefaultStyle() {
        setBackgroundColor(Color.WHITE);
        titleView.setTextColor(Color.parseColor("#222222"));
    }

    /** A back arrow before the title, for a screen opened from home; it closes that screen. */
    public void initLeftButton() {
        TextView back = text(18);
        back.setText("<");
        back.setOnClickListener(v -> {
            // The arrow does nothing when the bar's context is not an Activity.
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).finish();
            }
        });
        // Index 0 places the arrow before the title.
        addView(back, 0);
    }

    /** Adds the search action and the "+" menu (add a friend, start a group chat, scan). */
    public void setupActions() {
        TextView search = text(15);
        search.setText("搜索");
        search.setId(com.chat.app.R.id.iv_search);
        search.setOnClickListener(v -> open("com.base.chat.feature.search.curr.SearchActivity"));
        addView(search);
        TextView more = text(20);
        more.setText("+");
        more.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), more);
            for (int i = 0; i < MENU.length; i++) {
                menu.getMenu().add(0, i, i, MENU[i][0]);
            }
            menu.setOnMenuItemClickListener(item -> {
                // getItemId returns the row index given to add, so item 2 opens the QR decoder
                // screen.
                open(MENU[item.getItemId()][1]);
                return true;
            });
            menu.show();
        });
        addView(more);
    }

    private void open(String activity) {
        // Builds an explicit intent from the context's package and the full class name, then
        // starts it on that same context.
        getContext().startActivity(new Intent().setClassName(getContext(), activity));
    }
}
