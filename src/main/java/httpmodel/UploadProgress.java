package httpmodel;

import android.os.SystemClock;

/**
 * Progress of one upload or download: bytes done, total bytes (-1 when unknown), speed in bytes
 * per second and the fraction done.
 */
public class UploadProgress {

    /** Reports a progress change. */
    public interface Listener {
        void onProgress(UploadProgress progress);
    }

    // A listener hears at most one report per interval, plus the last one.
    private static final long REFRESH_INTERVAL = 300;

    public long uploaded;
    public long total = -1;
    public long speed;
    public float fraction;

    private long lastRefreshTime;
    private long lastRefreshBytes;

    /**
     * Adds bytes to the progress and tells the listener when the refresh interval has passed or
     * the total is reached.
     */
    public static void update(UploadProgress progress, long bytes, Listener listener) {
        progress.uploaded += bytes;
        long now = SystemClock.elapsedRealtime();
        boolean done = progress.total > 0 && progress.uploaded >= progress.total;
        if (now - progress.lastRefreshTime < REFRESH_INTERVAL && !done) {
            return;
        }
        long elapsed = now - progress.lastRefreshTime;
        if (elapsed > 0 && progress.lastRefreshTime > 0) {
            progress.speed = (progress.uploaded - progress.lastRefreshBytes) * 1000 / elapsed;
        }
        progress.fraction = progress.total > 0 ? progress.uploaded * 1.0F / progress.total : 0;
        progress.lastRefreshTime = now;
        progress.lastRefreshBytes = progress.uploaded;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
