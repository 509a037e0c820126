/*
 * Thin wrapper over android.util.Log that writes info and error lines under one fixed tag.
 */
package com.base.webrtclib.util;

import android.util.Log;

/**
 * Log of the call engine code.
 */
public class Logger {
    public static final String TAG = "webrtc";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
