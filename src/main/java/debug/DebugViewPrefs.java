/*
 * Stores x and y positions per view class in the SharedPreferences file "DebugUtils", with
 * separate values for portrait and landscape. A key is the view's simple class name plus .xP/.yP
 * in portrait or .xL/.yL in landscape, chosen by the orientation at the time of the call. All
 * views of one class share a single position.
 */
package debug;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SPUtils;

public class DebugViewPrefs {
    public static SPUtils debugPrefs() {
        return SPUtils.getInstance("DebugUtils");
    }

    public static int getViewX(View view) {
        // No default is passed here, so an x that was never saved returns SPUtils's own getInt
        // fallback.
        return ScreenUtils.isPortrait()
                ? debugPrefs().getInt(view.getClass().getSimpleName() + ".xP")
                : debugPrefs().getInt(view.getClass().getSimpleName() + ".xL");
    }

    /**
     * The caller's y is returned when nothing has been saved for the current orientation.
     */
    public static int getViewY(View view, int y) {
        return ScreenUtils.isPortrait()
                ? debugPrefs().getInt(view.getClass().getSimpleName() + ".yP", y)
                : debugPrefs().getInt(view.getClass().getSimpleName() + ".yL", y);
    }


    public static void setViewX(View view, int viewX) {
        if (ScreenUtils.isPortrait()) {
            debugPrefs().put(view.getClass().getSimpleName() + ".xP", viewX);
        } else {
            debugPrefs().put(view.getClass().getSimpleName() + ".xL", viewX);
        }
    }

    public static void setViewY(View view, int viewY) {
        if (ScreenUtils.isPortrait()) {
            debugPrefs().put(view.getClass().getSimpleName() + ".yP", viewY);
        } else {
            debugPrefs().put(view.getClass().getSimpleName() + ".yL", viewY);
        }
    }
}
