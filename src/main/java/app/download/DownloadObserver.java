/*
 * Watches one DownloadManager entry and forwards its status to a Handler as messages. Each content
 * change runs queryStatus, which reads the entry's status and byte counts and computes a whole
 * percent. It then posts a message whose what is the status; running messages carry the percent in
 * arg1. Success and failure are posted at most once per observer through the paused flag, while
 * pending, paused and running are posted on every change.
 */
package app.download;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Locale;

/** 下载进度监听 */
public class DownloadObserver extends ContentObserver {
    public final String logTag = getClass().getCanonicalName();

    public final Handler handler; // 下载状态回调
    public final DownloadManager downloadManager; // 下载管理
    public final DownloadManager.Query query; // 下载查询参数
    /**
     * Set by the first success or failure message and never cleared, so later changes with either
     * status post nothing.
     */
    public boolean paused = false; // 是否已通知过完成或失败

    public DownloadObserver(Handler handler, DownloadManager manager, long downloadId) {
        // The same handler goes to ContentObserver, so onChange is delivered on that handler's
        // thread.
        super(handler);
        this.handler = handler;
        this.downloadManager = manager;
        this.query = new DownloadManager.Query().setFilterById(downloadId);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        queryStatus();
    }

    /** 查询下载状态 */
    public final void queryStatus() {
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            // Only the first row is read, since the query filters by one id; an empty cursor posts
            // nothing.
            if (c != null && c.moveToNext()) {
                int status =
                        c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)); // 获取当前下载状态.
                long totalSize =
                        c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long currentSize =
                        c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 当前下载进度值计算
                int progress = 0;
                if (totalSize != 0) {
                    // Multiplies before dividing so integer division keeps precision: 512 of 2048
                    // bytes gives 51200 / 2048 = 25. A zero total leaves progress at 0 instead of
                    // dividing by zero.
                    progress = (int) ((currentSize * 100) / totalSize);
                }

                Log.d(logTag, String.format(Locale.getDefault(), "status = %d, progress = %d", status, progress));
                switch (status) {
                    case DownloadManager.STATUS_PENDING: // 消息类型是等待
                        handler.sendEmptyMessage(DownloadManager.STATUS_PENDING);
                        break;
                    case DownloadManager.STATUS_PAUSED: // 消息类型是暂停
                        handler.sendEmptyMessage(DownloadManager.STATUS_PAUSED);
                        break;
                    case DownloadManager.STATUS_RUNNING: // 消息类型是进度，获取进度值并回调给调用者
                        Message msg = Message.obtain();
                        msg.what = DownloadManager.STATUS_RUNNING;
                        msg.arg1 = progress;
                        handler.sendMessage(msg);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL: // 消息类型是完成，只通知一次
                        if (!paused) {
                            handler.sendEmptyMessage(DownloadManager.STATUS_SUCCESSFUL);
                            paused = true;
                        }
                        break;
                    case DownloadManager.STATUS_FAILED: // 消息类型是失败，回调给给调用者
                        if (!paused) {
                            handler.sendEmptyMessage(DownloadManager.STATUS_FAILED);
                            paused = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any query or column error is logged and swallowed, and no message is posted for that
            // change.
            e.printStackTrace();
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (c != null) {
                c.close();
            }
        }
    }
}
