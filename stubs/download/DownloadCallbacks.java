package download;

import android.net.Uri;

/**
 * Stand-in for the download library's listener (see FileDownloader). All three run on the UI
 * thread; onResult gets a null throwable and the file's uri when the download succeeded.
 */
public class DownloadCallbacks {

    public boolean onResult(Throwable throwable, Uri uri, String url, DownloadInfo downloadInfo) {
        return false;
    }

    @Download.UiThread
    public void onProgress(String url, long downloaded, long total, long speedBytePerSecond) {
    }

    public void onStart(String url, String mimetype, String filename, String path, long contentLength, DownloadInfo downloadInfo) {
    }
}
