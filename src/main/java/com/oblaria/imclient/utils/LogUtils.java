/*
 * Writes IM log lines to Android logcat at debug level under the given tag.
 */
package com.oblaria.imclient.utils;

import android.util.Log;

/** IM 日志 */
public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
