package httpmodel;

import android.util.Log;

/**
 * Log output of the HTTP engine, under one tag.
 */
public class Logger {
    private static String tag = "ApiClient";

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void e(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
