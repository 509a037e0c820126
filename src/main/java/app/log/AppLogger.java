/*
 * Sends debug, info, warning and error messages to android.util.Log under a tag, and drops every
 * one of them while LogConfig.enabled is false. The overloads without a tag use TAG, and each long
 * name (debug, info, warn, error) only forwards to its short form.
 */
package app.log;

import android.util.Log;

/**
 * 应用日志，只在 {@link LogConfig#enabled} 打开时输出
 */
public final class AppLogger {

    /**
     * The tag used by each overload that takes no tag.
     */
    public static final String TAG = "AppLogger";

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LogConfig.enabled) {
            // String.valueOf turns a null message into the text "null", so a null is logged
            // instead of being handed to Log as is.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        error(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
