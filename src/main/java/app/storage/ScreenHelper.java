package app.storage;

import android.app.Application;

import app.log.AppLogger;

/**
 * Screen facts for the media observer: the screen's width in pixels (-1 when unknown).
 */
public final class ScreenHelper {

    public static int getScreenWidth(Application application) {
        try {
            return application.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    public static void log(String msg) {
        AppLogger.log(msg);
    }
}
