/*
 * Thin wrapper over ToastUtils that styles the default maker with a centered position and
 * app-defined background and text colors, then forwards short and long toasts to it.
 */
package app.toast;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import androidx.core.content.ContextCompat;

import app.bootstrap.ColorIds;

/**
 * <p>ToastUtility
 */
public class ToastHelper {

    static {
        // Runs once, when the class is first loaded, so the styling applies from the first
        // showShort or showLong call onward. The colors are resolved from ColorIds through the
        // application context.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgColor(ContextCompat.getColor(Utils.getApp(), ColorIds.toastBackground));
        ToastUtils.getDefaultMaker().setTextColor(ContextCompat.getColor(Utils.getApp(), ColorIds.toastText));
    }

    /**
     * Short display event
     *
     * @param text String
     */
    public static void showShort(CharSequence text) {
        ToastUtils.showShort(text);
    }

    /**
     * Long duration display
     */
    public static void showLong(CharSequence text) {
        ToastUtils.showLong(text);
    }
}
