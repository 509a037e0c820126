/*
 * Static helpers that give the logged-in user's id as text, format a millisecond time as a date
 * string, and test a comma-separated list for an item.
 */
package com.oblaria.db.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.http3.HttpSettings;

/**
 * 会话表用到的小工具
 */
public class ChatUtils {

    /** 当前登录用户的 uid 文本，未登录为 "-1" */
    public static String getCurrentUid() {
        return String.valueOf(HttpSettings.getCurrUserId());
    }

    /** 毫秒时间转成会话列表用的 "yyyy-MM-dd HH:mm:ss" */
    public static String formatTime(long time) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
        // text uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** 逗号分隔的列表里是否有 item；列表为 null 时为 false */
    public static boolean contains(String list, String item) {
        if (list == null || item == null) {
            return false;
        }
        for (String one : list.split(",")) {
            // Entries are trimmed, so "a, b" contains "b"; the match is case-sensitive.
            if (one.trim().equals(item)) {
                return true;
            }
        }
        return false;
    }
}
