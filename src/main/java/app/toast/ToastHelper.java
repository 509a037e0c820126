package app.toast;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.j_2;

import compat.ColorCompat;

import app.bootstrap.ColorIds;

/**
 * <p>ToastUtility
 */
public class ToastHelper {

    static {
        // Runs once, on first use of the class. Every toast after that is centred and uses the
        // colours resolved at that moment.
        ToastUtils.m().r(Gravity.CENTER, 0, 0);
        ToastUtils.m().q(ColorCompat.getColor(j_2.a(), ColorIds.toastBackground));
        ToastUtils.m().s(ColorCompat.getColor(j_2.a(), ColorIds.toastText));
    }

    /**
     * Short display event
     *
     * @param text String
     */
    public static void showShort(CharSequence text) {
        ToastUtils.v(text);
    }

    /**
     * Long duration display
     */
    public static void showLong(CharSequence text) {
        ToastUtils.x(text);
    }
}
