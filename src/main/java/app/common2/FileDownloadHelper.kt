/*
 * Downloads chat files and audio, finds and opens finished downloads, and maps file names to icon
 * drawables. openOrConfirmDownload looks for a successful DownloadManager row whose URI equals the
 * resolved url and opens it. Otherwise it asks the user, then downloadFile enqueues a request into
 * the public Downloads directory and hands the id to a DownloadProgressTask on downloadExecutor.
 * Audio goes through ApiClient instead, with a FileDownloadCallback that logs progress and
 * forwards only success or failure. getFileType turns a name's extension into a numeric code that
 * getFileIconResId maps to a drawable.
 */
package app.common2

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.Browser
import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.webkit.MimeTypeMap
import app.http2.FileDownloadCallback
import app.http3.ImageUrlResolver
import app.toast.ToastHelper
import com.app.client.R
import com.blankj.utilcode.util.Utils
import com.oblaria.httpclient.model.response.MediaInfo
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile
import app.dialog.ConfirmDialog
import app.log.AppLogger
import httpcore.ApiClient
import httprequest.GetRequest
import httpbase.HttpResult
import httpmodel.ApiResponse
import httpmodel.UploadProgress
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object FileDownloadHelper {

    /**
     * 下载任务执行器，设置16个最大任务刷新下载进度
     */
    val downloadExecutor: ThreadPoolExecutor = ThreadPoolExecutor(16, 16,
        0L, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(1024),
        ::createThread, ThreadPoolExecutor.AbortPolicy()
    )

    /**
     * Thread factory for downloadExecutor, passed as a function reference; every thread gets this
     * same name string.
     */
    private fun createThread(r: Runnable): Thread {
        return Thread(r, "tmd-download-pool-%d")
    }

    /**
     * 删除下载完成的任务
     */
    fun removeCompletedDownloads(context: Context) {
        // Ids are collected first and removed after the cursor is closed by use.
        // DownloadManager.remove also deletes each download's file, so finished files vanish along
        // with their rows.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().apply { setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL) }
        val ids = mutableListOf<Long>()
        downloadManager.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))
            }
        }
        // DownloadManager.remove rejects an empty id array, hence the size check.
        if (ids.size > 0) {
            downloadManager.remove(*ids.toLongArray())
        }
    }

    /**
     * 下载音频文件
     */
    fun downloadAudio(itemAudio: MediaInfo.FileListBean, mContext: Context?, callback: FileDownloadCallback) {
        if (mContext == null) {
            return
        }
        // Takes the text after the last '/': ".../media/voice.amr" gives "voice.amr". With no '/',
        // lastIndexOf is -1, so the whole url is used.
        val fileName = itemAudio.url.substring(itemAudio.url.lastIndexOf("/") + 1, itemAudio.url.length)
        (ApiClient.get(ImageUrlResolver.resolveImageUrl(itemAudio.url)) as GetRequest<File>).enqueue(object :
            FileDownloadCallback(fileName) {
            // Each outcome is logged and then forwarded unchanged to the caller's callback.
            override fun onFailure(response: ApiResponse<File>) {
                AppLogger.error("downloadAudio 下载失败")
                callback.onFailure(response)
            }

            override fun onSuccess(response: ApiResponse<File>) {
                AppLogger.debug("downloadAudio 下载完成")
                callback.onSuccess(response)
            }

            override fun onComplete(response: ApiResponse<File>) {
                super.onComplete(response)
            }

            override fun onRequest(request: HttpResult<File, out HttpResult<*, *>>) {
            }

            // Progress is only logged here; the caller's callback never receives it.
            override fun onDownloadProgress(progress: UploadProgress) {
                AppLogger.debug("downloadAudio 下载进度：$progress")
                AppLogger.debug("downloadAudio DownloadSize：${Formatter.formatFileSize(Utils.getApp(), progress.uploaded)}/${Formatter.formatFileSize(Utils.getApp(), progress.total)}")
                val networkSpeed = Formatter.formatFileSize(Utils.getApp(), progress.speed)
                val netSpeed = String.format("%s/s", networkSpeed)
                AppLogger.debug("downloadAudio NetSpeed：$netSpeed")
                // Locale percent format with two decimals, e.g. fraction 0.4567 logs as "45.67%"
                // in an English locale.
                val percentage = NumberFormat.getPercentInstance()
                percentage.minimumFractionDigits = 2
                AppLogger.debug("downloadAudio Progress：" + percentage.format(progress.fraction))
            }
        })
    }

    /**
     * 使用DownloadManager开启下载文件
     */
    fun downloadFile(itemFile: InnerMsgFile, mContext: Context?) {
        if (mContext == null) {
            return
        }
        // Names that would resolve outside the Downloads directory are refused before anything is
        // enqueued.
        if (!isInsideDownloadsDir(itemFile.filename)) {
            AppLogger.error("downloadFile 文件名无效：${itemFile.filename}")
            return
        }
        val downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        ToastHelper.showShort("文件已开始下载")
        // The resolved URL becomes the row's COLUMN_URI, which findCompletedDownloadId later
        // compares against.
        val request = DownloadManager.Request(Uri.parse(ImageUrlResolver.resolveImageUrl(itemFile.url)))
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, itemFile.filename)
        request.setTitle(itemFile.filename)
        request.setDescription("下载中")
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        // 关闭默认UI
        request.setVisibleInDownloadsUi(false)
        // The system notification shows while downloading and stays after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val downloadId = downloadManager.enqueue(request)
        // The id from enqueue is the only link between the request and the progress task.
        downloadExecutor.submit(DownloadProgressTask(downloadManager, downloadId))
    }

    /**
     * Both paths are canonicalized, so ".." segments and symlinks are resolved before the prefix
     * test. "a/../b.pdf" becomes base/b.pdf and passes, while "../x.apk" lands in the parent and
     * fails. The appended separator rejects a sibling such as "Download2", and a name resolving to
     * the base itself, like ".".
     */
    private fun isInsideDownloadsDir(fileName: String?): Boolean {
        if (fileName.isNullOrEmpty()) {
            return false
        }
        val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * 通过DownloadManager查询进度
     */
    fun queryDownloadProgress(downloadManager: DownloadManager, downloadId: Long): LongArray {
        val result = longArrayOf(0, 1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                result[1] = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                result[2] = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            // Runs in finally, so the cursor is closed even when getColumnIndexOrThrow throws.
            cursor?.run {
                close()
            }
        }
        return result
    }

    /**
     * Codes 1 to 10 match the codes produced by getFileType; any other value, including
     * getFileType's fallback result, yields the generic icon.
     */
    fun getFileIconResId(fileType: Int): Int {
        return when (fileType) {
            1 -> {
                R.drawable.tmd_file_icon_pdf
            }

            2 -> {
                R.drawable.tmd_file_icon_txt
            }

            3 -> {
                R.drawable.tmd_file_icon_doc
            }

            4 -> {
                R.drawable.tmd_file_icon_xls
            }

            5 -> {
                R.drawable.tmd_file_icon_ppt
            }

            6 -> {
                R.drawable.tmd_file_icon_apk
            }

            7 -> {
                R.drawable.tmd_file_icon_img
            }

            8 -> {
                R.drawable.tmd_file_icon_zip
            }

            9 -> {
                R.drawable.tmd_file_icon_video
            }

            10 -> {
                R.drawable.tmd_file_icon_audio
            }

            else -> {
                R.drawable.tmd_file_icon_other
            }
        }
    }

    /**
     * Suffixes are tested in order on the lowercased name. "Report.PDF" gives 1, "photo.png" gives
     * 7, "song.mp3" gives 10. An empty name or an unmatched one such as "notes.md" falls to the
     * generic-icon value.
     */
    fun getFileType(fileName: String): Int {
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.tmd_file_icon_other
        }
        // 文件类型
        var fileType: Int
        val lowercase = fileName.lowercase(Locale.getDefault())
        fileType = if (lowercase.endsWith(".pdf")) {
            1
        } else if (lowercase.endsWith(".txt")) {
            2
        } else if (lowercase.endsWith(".doc")) {
            3
        } else if (lowercase.endsWith(".xls") || lowercase.endsWith(".xlsx")) {
            4
        } else if (lowercase.endsWith(".ppt")) {
            5
        } else if (lowercase.endsWith(".apk")) {
            6
        } else if (!lowercase.endsWith(".jpg") &&
            !lowercase.endsWith(".webp") &&
            !lowercase.endsWith(".bmp") &&
            !lowercase.endsWith(".gif") &&
            !lowercase.endsWith(".png")) {
            // 压缩文件
            if (lowercase.endsWith(".zip")) {
                8
            } else if (lowercase.endsWith(".mp4") ||
                lowercase.endsWith(".mov") ||
                lowercase.endsWith(".wmv") ||
                lowercase.endsWith(".flv") ||
                lowercase.endsWith(".webm") ||
                lowercase.endsWith(".mkv") ||
                lowercase.endsWith(".avi") ||
                lowercase.endsWith(".avchd")) {
                // 视频文件
                9
            } else {
                // 音频文件
                if (lowercase.endsWith(".m4a") ||
                    lowercase.endsWith(".wav") ||
                    lowercase.endsWith(".aac") ||
                    lowercase.endsWith(".ogg") ||
                    lowercase.endsWith(".mpc") ||
                    lowercase.endsWith(".flac") ||
                    lowercase.endsWith(".wv") ||
                    lowercase.endsWith(".ape") ||
                    lowercase.endsWith(".tta") ||
                    lowercase.endsWith(".wma") ||
                    lowercase.endsWith(".tak") ||
                    lowercase.endsWith(".shorten") ||
                    lowercase.endsWith(".optimfrog") ||
                    lowercase.endsWith(".ncm") ||
                    lowercase.endsWith(".mp3") ||
                    lowercase.endsWith(".wma")) {
                    10
                } else {
                    R.drawable.tmd_file_icon_other
                }
            }
        } else {
            7
        }
        return fileType
    }

    fun getMimeType(url: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (extension != null) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            mimeTypeMap.getMimeTypeFromExtension(extension)
        } else ""
    }

    /**
     * 尝试打开文件
     *
     * @param view           view
     * @param mContext       上下文Context
     * @param uri            文件Uri
     * @param url            文件Url
     */
    fun openFile(view: View?, mContext: Context?, uri: Uri, url: String) {
        // Images go to the in-app viewer only when a view is supplied; everything else goes to an
        // external ACTION_VIEW intent. Any exception, such as no app handling the type, ends in
        // the toast.
        try {
            val mimeType = getMimeType(url)
            if (view != null && (mimeType != null && mimeType.contains("image/"))) {
                TextSanitizer.getInstance().showImage(view, url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, mContext?.packageName)
                intent.setDataAndType(uri, getMimeType(url))
                // Lets the receiving app read the content Uri returned by DownloadManager.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // With a null context the intent is built but never started, and no toast appears.
                if (mContext == null) return
                mContext.startActivity(intent)
            }
        } catch (ex: Exception) {
            ToastHelper.showShort("手机中没有支持此文件的App")
        }
    }

    /**
     * 查询已存在downloadId
     */
    fun findCompletedDownloadId(context: Context, url: String): Pair<Boolean, Long?> {
        // Scans only successful downloads and returns the first whose URI equals the resolved url.
        // Returning from inside use still closes the cursor.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().apply { setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL) }
        val resolvedUrl = ImageUrlResolver.resolveImageUrl(url)
        downloadManager.query(query).use {
            while (it.moveToNext()) {
                val uriStr = it.getString(it.getColumnIndex(DownloadManager.COLUMN_URI))
                // This is an exact match against the resolved URL, which is what downloadFile
                // stores, so the raw url still finds it.
                if (uriStr == resolvedUrl) {
                    val id = it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID))
                    return Pair(true, id)
                }
            }
        }
        return Pair(false, null)
    }

    /**
     * 自定义打开文件，或提示下载
     */
    fun openOrConfirmDownload(view: View, activity: Activity?, msgFile: InnerMsgFile) {
        // A null activity makes this a no-op: no lookup and no dialog.
        if (activity != null) {
            val (bool, id) = findCompletedDownloadId(activity, msgFile.url)
            if (bool && id != null) {
                val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                if (downloadManager != null) {
                    // The content Uri for the finished download is what openFile grants read
                    // access to.
                    val uri = downloadManager.getUriForDownloadedFile(id)
                    openFile(view, activity, uri, msgFile.url)
                    return
                }
            }
            // Reached when no completed download matches the url; the user must confirm before
            // downloadFile runs.
            val message = String.format(Locale.getDefault(), "下载 %s 吗？", msgFile.filename)
            ConfirmDialog.ConfirmDialogBuilder(message)
                .setPositiveText("下载")
                .setNegativeText("取消")
                .setCallback(object : ConfirmDialog.ConfirmDialogCallback {
                    override fun onConfirm(clickedView: View, dialog: ConfirmDialog) {
                        // Downloading starts before the dialog is dismissed, with the activity
                        // serving as the Context.
                        downloadFile(msgFile, activity)
                        dialog.dismiss()
                    }

                    override fun onCancel(clickedView: View, dialog: ConfirmDialog) {
                        dialog.dismiss()
                    }
                })
                .build()
                .show(activity)
        }
    }
}
