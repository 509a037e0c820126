/*
 * Wraps one private SharedPreferences file, named by prefsName, which every getter and putter
 * reopens through the application context from Utils.getApp. Each put creates a fresh editor,
 * stores it in the shared static editor field and commits synchronously, so the value is written
 * when the call returns; each put holds a single key.
 */
package app.http3;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PrefsHelper {
    /**
     * Changing this static name sends every later read and write to a different preferences file.
     */
    public static String prefsName = "tio_http_preferences";

    public static SharedPreferences.Editor editor;

    public static Boolean getBoolean(String key, Boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static SharedPreferences getPreferences() {
        Context context = Utils.getApp();
        // Fails before any read or write when the application context is not yet available.
        if (context == null) throw new NullPointerException("context is null");
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, Boolean value) {
        editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }
}
