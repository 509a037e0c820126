/*
 * Typed reads and writes over a single private SharedPreferences file named by prefsName, looked
 * up from the application context on every call. The put methods write synchronously with commit,
 * blocking until the disk write ends; remove uses apply, which writes in the background.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 使用SharedPreferences在本地保存数据的辅助类
 */
public class PreferenceHelper {

    /**
     * Shared across calls: each put method replaces it, and remove reuses whichever editor was
     * created last.
     */
    public static SharedPreferences.Editor editor;
    public static String prefsName = "TioPreferences";

    public static boolean getBoolean3(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static int getInt3(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static SharedPreferences getPrefs() {
        // Android caches SharedPreferences per file name, so repeated lookups return the same
        // instance.
        return Utils.getApp().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString3(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void putBoolean3(String key, boolean value) {
        editor = getPrefs().edit();
        // commit's success flag is discarded, so callers cannot tell whether the write succeeded.
        editor.putBoolean(key, value).commit();
    }

    public static void putInt3(String key, int value) {
        editor = getPrefs().edit();
        editor.putInt(key, value).commit();
    }

    public static void putString3(String key, String value) {
        editor = getPrefs().edit();
        editor.putString(key, value).commit();
    }

    public static void remove(String key) {
        if (null == editor) {
            editor = getPrefs().edit();
        }
        editor.remove(key).apply();
    }
}
