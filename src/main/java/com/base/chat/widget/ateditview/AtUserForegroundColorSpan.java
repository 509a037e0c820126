/*
 * A foreground color span that also carries a userName string alongside its color.
 */
package com.base.chat.widget.ateditview;

import android.text.style.ForegroundColorSpan;

public class AtUserForegroundColorSpan extends ForegroundColorSpan {
    public String userName;
    public AtUserForegroundColorSpan(int color) {
        super(color);
    }
}
