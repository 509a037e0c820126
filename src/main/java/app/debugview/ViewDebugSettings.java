/*
 * Stores X and Y positions per view class in the SPUtils store named "DebugUtils", with separate
 * values for portrait and landscape. Keys are the view's simple class name plus a suffix, so all
 * views of one class share one slot per axis and orientation.
 */
package app.debugview;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class ViewDebugSettings {
  public static SPUtils getLogger() {
    return SPUtils.getInstance("DebugUtils");
  }

  /**
   * With nothing saved, getInt returns the SPUtils default; use getSavedYOr's default argument
   * when a caller-chosen fallback is needed.
   */
  public static int getSavedX(View v) {
    if (ScreenUtils.isPortrait()) {
      return getLogger().getInt(v.getClass().getSimpleName() + ".xP");
    }
    return getLogger().getInt(v.getClass().getSimpleName() + ".xL");
  }

  public static int getSavedYOr(View v, int defaultY) {
    if (ScreenUtils.isPortrait()) {
      return getLogger().getInt(v.getClass().getSimpleName() + ".yP", defaultY);
    }
    return getLogger().getInt(v.getClass().getSimpleName() + ".yL", defaultY);
  }

  /**
   * Writes under the key for the current orientation, so a value saved in landscape is not seen by
   * a later portrait read.
   */
  public static void saveY(View v, int y) {
    if (ScreenUtils.isPortrait()) {
      getLogger().put(v.getClass().getSimpleName() + ".yP", y);
    } else {
      getLogger().put(v.getClass().getSimpleName() + ".yL", y);
    }
  }

  public static void saveX(View v, int x) {
    if (ScreenUtils.isPortrait()) {
      getLogger().put(v.getClass().getSimpleName() + ".xP", x);
    } else {
      getLogger().put(v.getClass().getSimpleName() + ".xL", x);
    }
  }
}
