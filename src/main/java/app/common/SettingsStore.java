package app.common;

import com.blankj.utilcode.util.SPUtils;

/** Utility class to get/put key-value pairs in a settings store. */
public final class SettingsStore {

    /**
     * Null means the default store is used. getInstance looks it up on every call instead of
     * caching it here.
     */
    public static SPUtils instance = null;

    /** Returns the set store, or the default one if none is set. */
    public static SPUtils getInstance() {
        // This does not store the default, so a later assignment to instance takes effect on the
        // next call.
        if (instance == null) {
            return SPUtils.getInstance();
        }
        return instance;
    }

    /**
     * Returns the string stored under the given key.
     *
     * @param key the key
     * @param defaultValue the default value
     * @return value the stored string
     */
    public static String getString(String key, String defaultValue) {
        return getStringFrom(key, defaultValue, getInstance());
    }

    /**
     * pref must be non-null. The lookup goes to the given store and ignores instance.
     */
    public static String getStringFrom(String key, String defaultValue, SPUtils pref) {
        return pref.getString(key, defaultValue);
    }

    /**
     * Puts the key-value pair into the store.
     *
     * @param key the key
     * @param value the value corresponding to key
     * @param isImportant flag passed on to the store
     */
    public static void putValue(String key, String value, boolean isImportant) {
        putValueTo(key, value, isImportant, getInstance());
    }

    /**
     * pref must be non-null. The isImportant flag is forwarded to the store unchanged.
     */
    public static void putValueTo(String key, String value, boolean isImportant, SPUtils pref) {
        pref.put(key, value, isImportant);
    }
}
