package app.common;

import android.os.Environment;

public final class StorageUtils {

    /**
     * Checks whether external storage is mounted.
     *
     * @return is mounted or not
     */
    public static boolean isExternalStorageMounted() {
        // True only for the exact MEDIA_MOUNTED state. A read-only mount reports a different state
        // and returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
