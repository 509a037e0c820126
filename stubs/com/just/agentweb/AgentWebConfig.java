package com.just.agentweb;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for AgentWeb's AgentWebConfig: clears what web pages left on disk, the WebView's cache
 * folder and AgentWeb's own file folder.
 */
public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        deleteContents(new File(context.getCacheDir(), "org.chromium.android_webview"));
        deleteContents(new File(AgentWebUtils.getAgentWebFilePath(context)));
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
