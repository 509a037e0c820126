/*
 * Polls DownloadManager every 200 ms for one download id through
 * FileDownloadHelper.queryDownloadProgress, blocking its pool thread until the download completes,
 * fails or its row disappears (status 0). It then posts a FileDownloadEvent for that id unless the
 * download failed or vanished.
 */
package app.common2

import android.app.DownloadManager
import android.os.SystemClock

internal class DownloadProgressTask(
    private val downloadManager: DownloadManager,
    private val downloadId: Long
) : Runnable {

    override fun run() {
        var done = false
        var status = 0
        while (!done) {
            val queryResult = FileDownloadHelper.queryDownloadProgress(downloadManager, downloadId)
            if (queryResult[0] <= 0) {
                queryResult[0] = 0
            }
            // Read before the clamp below, so a size of -1 (not yet known) clamped to 1 cannot end
            // polling once a single byte arrives.
            val totalKnown = queryResult[1] > 0
            if (queryResult[1] <= 0) {
                queryResult[1] = 1
            }
            status = queryResult[2].toInt()
            SystemClock.sleep(200)
            // 下载失败或下载项已被移除时停止轮询
            done = (totalKnown && queryResult[0] >= queryResult[1]) ||
                status == DownloadManager.STATUS_SUCCESSFUL ||
                status == DownloadManager.STATUS_FAILED || status == 0
        }
        if (status != DownloadManager.STATUS_FAILED && status != 0) {
            app.event.EventBus.getInstance().bus.post(chatevent.FileDownloadEvent(downloadId))
        }
    }
}
