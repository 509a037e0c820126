package download;

import android.content.Context;

/**
 * Stand-in for the download library that AgentWeb pages use: FileDownloader.with(context).url(url)
 * starts a DownloadTask, which is configured, then run by addCallback.
 */
public class FileDownloader {

    public final Context context;

    public FileDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileDownloader with(Context context) {
        return new FileDownloader(context);
    }

    public DownloadTask url(String url) {
        return new DownloadTask(context, url);
    }
}
