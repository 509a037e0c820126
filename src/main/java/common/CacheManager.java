/*
 * Walks each cache folder recursively to add up sizes or delete contents. A null or missing folder
 * counts as zero and is skipped.
 */
package common;

import android.content.Context;

import java.io.File;

import app.common2.FileSizeFormatter;

/**
 * The app's cache: its internal and external cache folders.
 */
public class CacheManager {

    /**
     * getExternalCacheDir may return null, and sizeOf counts that as 0 bytes.
     */
    public static String getCacheSize(Context context) throws Exception {
        return FileSizeFormatter.formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A folder holding 100-byte and 50-byte files and an empty subfolder gives 150.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        // A null folder, or a listing that fails, returns without deleting anything. The folder
        // passed in is never deleted, only its contents.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete fails on a folder that still has
            // contents.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
