/*
 * Exposes the toast's background and text color resources as plain int constants.
 */
package app.bootstrap;

import com.chat.app.R;

/** 颜色资源 ID 常量。 */
public final class ColorIds {

    public static final int toastBackground = R.color.toast_background;
    public static final int toastText = R.color.toast_text;
}
