/*
 * Replaces DownloadManager's enqueue and query under Robolectric with real fetching. enqueue
 * records a Download in a static map and hands it to its own daemon thread. fetch streams the URL
 * into the file while updating the status and byte counts, and query reads the same map into a
 * cursor. The map is guarded by the class lock, while the volatile fields carry the worker's
 * progress to the reading thread. The reset hook empties the map between tests.
 */
package host;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's DownloadManager (registered in robolectric.properties): a download fetches its URL
 * into its destination on a worker thread, pending, running, then successful or failed; its row
 * tells its status, sizes, source and file; its end is broadcast (ACTION_DOWNLOAD_COMPLETE). A
 * query keeps to its ids and statuses.
 */
@Implements(DownloadManager.class)
public class DeviceDownloads {
    /**
     * Insertion order keeps the rows of a query in the order the downloads were enqueued.
     */
    private static final Map<Long, Download> downloads = new LinkedHashMap<>();

    static final class Download {
        final long id;
        final Uri uri;
        final Uri destination;
        final CharSequence title;
        /**
         * Volatile because the worker thread writes these fields while query reads them on another
         * thread; total stays -1 until a connection is open.
         */
        volatile int status = DownloadManager.STATUS_PENDING;
        volatile long total = -1;
        volatile long soFar;

        Download(long id, DownloadManager.Request request) {
            // URI, destination and title are read from Robolectric's shadow of the request.
            ShadowDownloadManager.ShadowRequest shadow = Shadow.extract(request);
            this.id = id;
            this.uri = shadow.getUri();
            this.destination = shadow.getDestination();
            this.title = shadow.getTitle();
        }
    }

    @Resetter
    public static synchronized void reset() {
        downloads.clear();
    }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        Download download;
        synchronized (DeviceDownloads.class) {
            // Ids follow the map's size, so the first download gets 1 and the third gets 3; since
            // reset clears the map, they start again at 1 in each test.
            download = new Download(downloads.size() + 1, request);
            downloads.put(download.id, download);
        }
        Thread worker = new Thread(() -> fetch(download), "download " + download.id);
        // A daemon thread, so an unfinished download does not keep the JVM running after the
        // tests.
        worker.setDaemon(true);
        worker.start();
        return download.id;
    }

    private static void fetch(Download download) {
        download.status = DownloadManager.STATUS_RUNNING;
        File file = new File(download.destination.getPath());
        // Missing parent folders are created first so that the output stream can create the file.
        file.getParentFile().mkdirs();
        try {
            URLConnection connection = new URL(download.uri.toString()).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // Set first to the server's Content-Length, which is -1 when none is sent; after
                // the copy it is replaced by the bytes actually read.
                download.total = connection.getContentLengthLong();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; soFar grows by n after each write, so
                // it always counts the bytes already in the file.
                for (int n; (n = in.read(buffer)) > 0; download.soFar += n) {
                    out.write(buffer, 0, n);
                }
            }
            download.total = download.soFar;
            download.status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (IOException e) {
            // Any I/O failure, while connecting or partway through the copy, ends as FAILED with
            // soFar left where it stopped; the broadcast still follows.
            download.status = DownloadManager.STATUS_FAILED;
        }
        // Posted to the main looper, so a receiver sees the completion only when that looper next
        // runs, not on the worker thread.
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.id)));
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        // The query's private filter fields are read by reflection; this code treats null in
        // either field as no filter.
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        Integer statuses = ReflectionHelpers.getField(query, "mStatusFlags");
        MatrixCursor rows = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
        synchronized (DeviceDownloads.class) {
            for (Download d : downloads.values()) {
                // Statuses are bit flags, so a filter of STATUS_SUCCESSFUL or STATUS_FAILED
                // matches a row in either state.
                if ((ids == null || Arrays.stream(ids).anyMatch(id -> id == d.id)) && (statuses == null || (statuses & d.status) != 0)) {
                    rows.addRow(new Object[]{d.id, d.uri, d.destination, d.title, d.status, d.total, d.soFar});
                }
            }
        }
        return rows;
    }
}
