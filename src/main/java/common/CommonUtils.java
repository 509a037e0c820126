package common;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

public final class CommonUtils {

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
