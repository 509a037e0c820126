/*
 * Collects settings through chained setters, and addCallback then runs the task on a new thread.
 * There, run names the file after the URL's last path segment in the app's download folder and
 * calls download up to retries + 1 times. A Range request is sent only when resumable and the file
 * already has bytes, and data is appended only on a 206 reply. onStart, each onProgress and the
 * one onResult are posted to the main looper.
 */
package download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the download library's task (see FileDownloader): downloads one URL into the app's
 * download folder on a worker thread, resuming a partly downloaded file when resumable, trying again
 * up to the given number of retries, and reporting to the callbacks on the UI thread.
 */
public class DownloadTask {

    public final Context context;
    public final String url;
    public String user = "";
    public String password = "";
    public boolean resumable;
    public int retries;
    public long timeoutMillis = 60_000L;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public DownloadTask defaults() {
        return this;
    }

    public DownloadTask basicAuth(String user, String password) {
        this.user = user;
        this.password = password;
        return this;
    }

    public DownloadTask resumable(boolean resumable) {
        this.resumable = resumable;
        return this;
    }

    public DownloadTask options() {
        return this;
    }

    public DownloadTask retries(int retries) {
        this.retries = retries;
        return this;
    }

    public DownloadTask buildWithTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /** Starts the download; the callbacks hear of it. */
    public void addCallback(DownloadCallbacks callbacks) {
        new Thread(() -> run(callbacks), "download").start();
    }

    public File targetFile() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        return new File(dir, name == null || name.isEmpty() ? "download" : name);
    }

    public void run(DownloadCallbacks callbacks) {
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        File file = targetFile();
        info.filename = file.getName();
        info.path = file.getAbsolutePath();
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                download(file, info, callbacks);
                handler.post(() -> callbacks.onResult(null, Uri.fromFile(file), url, info));
                return;
            } catch (IOException e) {
                last = e;
            }
        }
        IOException error = last;
        handler.post(() -> callbacks.onResult(error, null, url, info));
    }

    public void download(File file, DownloadInfo info, DownloadCallbacks callbacks) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout((int) timeoutMillis);
        connection.setReadTimeout((int) timeoutMillis);
        if (user != null && !user.isEmpty()) {
            String auth = Base64.encodeToString((user + ":" + password).getBytes("UTF-8"), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + auth);
        }
        long done = resumable && file.exists() ? file.length() : 0;
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        boolean append = code == HttpURLConnection.HTTP_PARTIAL;
        if (!append) {
            done = 0;
        }
        long total = connection.getContentLengthLong() < 0 ? -1 : connection.getContentLengthLong() + done;
        info.mimetype = connection.getContentType();
        info.contentLength = total;
        handler.post(() -> callbacks.onStart(url, info.mimetype, info.filename, info.path, info.contentLength, info));
        long start = System.currentTimeMillis();
        long startDone = done;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long elapsed = Math.max(1, System.currentTimeMillis() - start);
                long now = done;
                long speed = (done - startDone) * 1000 / elapsed;
                handler.post(() -> callbacks.onProgress(url, now, total, speed));
            }
        } finally {
            connection.disconnect();
        }
    }
}
