/*
 * Download callback that owns a FileDownloader, registers itself on it for progress, delegates
 * parsing to it to save the body as a file, and closes the response afterwards.
 */
package app.http2;

import java.io.File;

import httpcallback.ResponseCallback;
import okhttp3.Response;

/**
 * 文件下载回调
 */
public abstract class FileDownloadCallback implements ResponseCallback<File> {

    private final FileDownloader downloader;

    public FileDownloadCallback(String path) {
        this(null, path);
    }

    public FileDownloadCallback(String dirPath, String fileName) {
        downloader = new FileDownloader(dirPath, fileName);
        downloader.setCallback(this);
    }

    @Override
    public File parseResponse(Response response) throws Throwable {
        File file = downloader.parseResponse(response);
        response.close();
        return file;
    }
}
