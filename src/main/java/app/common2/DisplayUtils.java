/*
 * Caches the application's display metrics in static fields when the class is first used. It
 * offers dp and sp to pixel conversions based on those cached densities. init can be called again
 * to refresh the values; minSide and maxSide stay correct when width and height swap.
 */
package app.common2;

import android.content.Context;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public class DisplayUtils {

    public static float density;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;

    public static int screenWidth;
    public static int screenHeight;
    public static int minSide;
    public static int maxSide;

    static {
        // If Utils.getApp() returns null, init exits early, every field stays 0, and both
        // conversions return 0.
        init(Utils.getApp());
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel for positive input; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static void init(Context context) {
        if (null == context) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        minSide = Math.min(screenWidth, screenHeight);
        maxSide = Math.max(screenWidth, screenHeight);
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        densityDpi = dm.densityDpi;
    }

    public static int spToPx(float sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }
}
