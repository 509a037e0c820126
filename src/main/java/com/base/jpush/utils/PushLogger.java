/*
 * Sends messages to Android's Log under a shared tag, printing nothing when enabled is false and
 * optionally prefixing the current thread. Messages over 2048 characters go out as several chunks,
 * and error first turns a throwable into text through ThrowableFormatter.
 */
package com.base.jpush.utils;

import android.util.Log;

import java.util.Locale;

public class PushLogger {

  public static String TAG = "TioPush";

  public static boolean enabled = true;
  public static boolean showThread = false;

  public static void debug(String log) {
    print(LogLevel.DEBUG, TAG, log);
  }

  public static void error(Throwable t) {
    String msg = ThrowableFormatter.format(t);
    print(LogLevel.ERROR, TAG, msg);
  }

  public static void print(LogLevel level, String tag, String msg) {

    if (!enabled) {
      return;
    }

    if (showThread) {
      // The thread prefix is added before the length check, so it counts toward the 2048-character
      // limit.
      msg = String.format(Locale.getDefault(), "%s || %s", Thread.currentThread().toString(), msg);
    }

    // 超过2048个字符的日志分段输出, 后续段落以缩进开头
    final int maxLen = 2048;
    int len = msg.length();
    if (len <= maxLen) {
      Log.println(level.value, tag, msg);
      return;
    }

    // Example: a 5000-character message prints as chunks starting at 0, 2048 and 4096, with
    // lengths 2048, 2048 and 904.
    for (int start = 0; start < len; start += maxLen) {
      String subLog;
      if (start + maxLen < len) {
        subLog = msg.substring(start, start + maxLen);
      } else {
        subLog = msg.substring(start);
      }

      if (start == 0) {
        Log.println(level.value, tag, subLog);
      } else {
        Log.println(level.value, tag, "\t\t" + subLog);
      }
    }
  }

  public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT);

    /**
     * Android Log priority passed straight to Log.println.
     */
    int value = 0;

    LogLevel(int value) {
      this.value = value;
    }
  }
}
