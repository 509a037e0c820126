package com.just.agentweb.filechooser;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Stand-in for AgentWeb's filechooser FileCompressor: files that a page's file input picked pass
 * through the registered engine (which may compress them) before they reach the page.
 */
public class FileCompressor {

    public interface FileCompressEngine {
        void compressFile(String type, Uri[] uris, ValueCallback<Uri[]> callback);
    }

    private static final FileCompressor INSTANCE = new FileCompressor();

    private FileCompressEngine engine;

    public static FileCompressor getInstance() {
        return INSTANCE;
    }

    public void registerFileCompressEngine(FileCompressEngine engine) {
        this.engine = engine;
    }

    void fileCompress(String type, Uri[] uris, ValueCallback<Uri[]> callback) {
        if (engine == null) {
            callback.onReceiveValue(uris);
        } else {
            engine.compressFile(type, uris, callback);
        }
    }
}
