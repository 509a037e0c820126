package com.just.agentweb;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AgentWeb's AgentWebUtils: local paths of picked files, AgentWeb's file folder, URIs
 * of files, and running on the UI thread.
 */
public class AgentWebUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * One path per URI, in order; a content URI is copied into AgentWeb's file folder. Null when any
     * URI has no readable file, so the paths always line up with the URIs.
     */
    public static String[] uriToPath(Activity activity, Uri[] uris) {
        if (uris == null) {
            return null;
        }
        String[] paths = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            Uri uri = uris[i];
            if (uri == null) {
                return null;
            }
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths[i] = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                paths[i] = copyToFile(activity, uri);
            }
            if (paths[i] == null) {
                return null;
            }
        }
        return paths;
    }

    private static String copyToFile(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        if (name == null || name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(getAgentWebFilePath(context), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getAgentWebFilePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "agentweb-cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static Uri getUriFromFile(Context context, File file) {
        // This stub always returns a file URI, while AgentWeb returns a FileProvider content URI
        // on Android 7.0 and later, where passing a file URI to another app throws.
        return Uri.fromFile(file);
    }

    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
