/*
 * Throttles clicks per view by keeping the last accepted click time in a view tag.
 */
package app.utils;

import android.view.View;

public final class ClickUtils {

    public static boolean isNotDoubleClick(View view) {
        return isClickIntervalPassed(view, 1000);
    }

    /**
     * Rejected clicks do not update the tag, so the interval counts from the last accepted click.
     * For example, with 1000 ms and a last click at 5000, a click at 5800 is rejected, and a click
     * at 6001 is accepted and stored. The first click on a view is always accepted.
     */
    public static boolean isClickIntervalPassed(View view, long clickInterval) {
        long now = System.currentTimeMillis();

        Object tag = view.getTag(-7);
        if (!(tag instanceof Long)) {
            view.setTag(-7, now);
            return true;
        }
        long lastClickTime = (long) tag;
        // 系统时间被调早时，重置上次点击时间，本次点击无效
        long diff = now - lastClickTime;
        if (diff < 0) {
            view.setTag(-7, now);
            return false;
        }
        // 距上次点击未超过指定间隔，本次点击无效
        if (diff <= clickInterval) {
            return false;
        } else {
            view.setTag(-7, now);
            return true;
        }
    }

}
