/*
 * Loads drawables by resource id through the utility library's global application context, so
 * callers need no Context of their own.
 */
package app.common;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    /**
     * 获取Drawable资源.
     *
     * @param resId drawable资源id.
     * @return Drawable资源.
     */
    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }
}
