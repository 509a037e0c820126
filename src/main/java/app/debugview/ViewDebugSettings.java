package app.debugview;

import android.view.View;

import app.common.Logger;
import app.common.DebugFlags;

/**
 * Keys are the view's simple class name plus an orientation suffix. All instances of one class
 * share a saved position, and portrait and landscape are kept apart.
 */
public class ViewDebugSettings {
  public static Logger getLogger() {
    return Logger.of("DebugUtils");
  }

  public static int getSavedX(View v) {
    if (DebugFlags.isPortrait()) {
      // Unlike the Y lookup, there is no caller-supplied default here.
      return getLogger().getInt(v.getClass().getSimpleName() + ".xP");
    }
    return getLogger().getInt(v.getClass().getSimpleName() + ".xL");
  }

  public static int getSavedYOr(View v, int defaultY) {
    if (DebugFlags.isPortrait()) {
      return getLogger().getIntOrDefault(v.getClass().getSimpleName() + ".yP", defaultY);
    }
    return getLogger().getIntOrDefault(v.getClass().getSimpleName() + ".yL", defaultY);
  }

  public static void saveY(View v, int y) {
    if (DebugFlags.isPortrait()) {
      getLogger().putInt(v.getClass().getSimpleName() + ".yP", y);
    } else {
      getLogger().putInt(v.getClass().getSimpleName() + ".yL", y);
    }
  }

  public static void saveX(View v, int x) {
    if (DebugFlags.isPortrait()) {
      getLogger().putInt(v.getClass().getSimpleName() + ".xP", x);
    } else {
      getLogger().putInt(v.getClass().getSimpleName() + ".xL", x);
    }
  }
}
