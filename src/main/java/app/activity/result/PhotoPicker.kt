/*
 * Launches the system photo picker through a proxy fragment registered under a per-instance key.
 * maxCount selects the single-item or multi-item contract. Each delivered URI list goes to a
 * background thread, which reads the name, size and media columns, copies content URIs into a
 * local directory and builds Photo objects. The list is then posted to the main thread and handed
 * to the callback stored by pick, unless cancel ran first or no URI could be read. pick must run
 * before a result arrives, because every delivery path returns early when no callback is stored.
 */
package app.activity.result

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.models.album.entity.Photo
import java.io.File
import java.io.IOException

/**
 *  Photo Picker实现
 */
class PhotoPicker {

    private val context: Context
    /**
     * Bound to the main looper so that results built on the worker thread are delivered on the
     * main thread.
     */
    private val handler: Handler
    private val maxCount: Int
    private val requestKey: String
    /**
     * Every launch and unregister call passes requestKey, which ties this instance to its
     * registration.
     */
    private val launcher: ActivityResultProxyFragment

    /** 结果回调 */
    private var callback: ((ArrayList<Photo>) -> Unit)? = null

    /** 已取消标记 */
    @Volatile
    private var cancelled: Boolean = false

    constructor(fragment: Fragment, maxCount: Int) {
        this.handler = Handler(Looper.getMainLooper())
        // requireContext throws if the fragment is not attached, so this constructor must run
        // while the fragment has a context.
        this.context = fragment.requireContext()
        this.maxCount = maxCount
        // Current time in milliseconds plus this instance's hash code, so two pickers created in
        // the same millisecond still get different keys in most cases.
        this.requestKey = "photo_picker_${System.currentTimeMillis()}_${hashCode()}"
        // Only counts above 1 use the multi-select contract; 1, 0 or a negative count all fall
        // back to single selection.
        if (maxCount > 1) {
            this.launcher = ActivityResultProxyFragment.getOrCreateForFragment(
                fragment, requestKey, ActivityResultContracts.PickMultipleVisualMedia(maxCount)
            ) { uris ->  deliverUrisFromFragment(uris) }
        } else {
            this.launcher = ActivityResultProxyFragment.getOrCreateForFragment(
                fragment, requestKey, ActivityResultContracts.PickVisualMedia()
            ) { uri -> deliverUriFromFragment(uri) }
        }
    }

    constructor(activity: FragmentActivity, maxCount: Int) {
        this.handler = Handler(Looper.getMainLooper())
        // The activity itself serves as the context for content queries and the storage
        // directories.
        this.context = activity
        this.maxCount = maxCount
        this.requestKey = "photo_picker_${System.currentTimeMillis()}_${hashCode()}"
        if (maxCount > 1) {
            this.launcher = ActivityResultProxyFragment.getOrCreateForActivity(
                activity, requestKey, ActivityResultContracts.PickMultipleVisualMedia(maxCount)
            ) { uris -> deliverUrisFromActivity(uris) }
        } else {
            this.launcher = ActivityResultProxyFragment.getOrCreateForActivity(
                activity, requestKey, ActivityResultContracts.PickVisualMedia()
            ) { uri -> deliverUriFromActivity(uri) }
        }
    }

    /** 系统选择器单选结果Fragment */
    private fun deliverUriFromFragment(uri: Uri?) {
        // A null uri means nothing was selected; the callback is then never invoked.
        val callback = callback ?: return
        if (uri != null) {
            loadPhotosAsync(listOf(uri), callback)
        }
    }

    /** 系统选择器单选结果Activity */
    private fun deliverUriFromActivity(uri: Uri?) {
        val callback = callback ?: return
        if (uri != null) {
            loadPhotosAsync(listOf(uri), callback)
        }
    }

    /** 系统选择器多选结果Fragment */
    private fun deliverUrisFromFragment(uris: List<Uri>) {
        // An empty list is dropped in loadPhotosAsync, so the callback is not invoked.
        val callback = callback ?: return
        loadPhotosAsync(uris, callback)
    }

    /** 系统选择器多选结果Activity */
    private fun deliverUrisFromActivity(uris: List<Uri>) {
        val callback = callback ?: return
        loadPhotosAsync(uris, callback)
    }

    /**
     * 读取Photo属性数组
     *
     * uris   已选中的uri数组
     * callback 结果回调
     */
    private fun loadPhotos(uris: List<Uri>, callback: (ArrayList<Photo>) -> Unit) {
        // Runs on the worker thread. A URI that readPhoto cannot turn into a Photo is skipped, so
        // with 3 URIs and one failed copy the list holds 2 photos.
        val photos = ArrayList<Photo>()
        for (uri in uris) {
            val photo = readPhoto(context, uri) ?: continue
            photos += photo
        }
        // Posting moves the callback onto the main thread.
        handler.post {
            notify(photos, callback)
        }
    }

    /** 后台任务执行完就回到主线程传入结果 */
    private fun notify(photos: ArrayList<Photo>, callback: (ArrayList<Photo>) -> Unit) {
        // If every URI failed, the list is empty and the callback is not called at all.
        if (cancelled || photos.isEmpty()) {
            return
        }
        // This is the callback captured when the result arrived, not the field. Clearing the field
        // in cancel does not stop it, so the cancelled check above is what suppresses late
        // results.
        callback.invoke(photos)
    }

    /** 将耗时任务丢到子线程进行 */
    private fun loadPhotosAsync(uris: List<Uri>, callback: (ArrayList<Photo>) -> Unit) {
        if (uris.isEmpty()) {
            return
        }
        // Each delivery starts its own named thread, so the file copies never run on the main
        // thread.
        Thread({ loadPhotos(uris, callback) }, "photo-picker-copy").start()
    }

    /**
     * 拉起选择
     *
     * mediaType  媒体类型
     * callback   结果回调
     */
    fun pick(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType, callback: (ArrayList<Photo>) -> Unit) {
        // Replaces any earlier callback, so results that are still pending from a previous pick go
        // to this one.
        this.callback = callback
        val request = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
        launcher.launch(requestKey, request)
    }

    /** 取消选择 */
    fun cancel() {
        // The flag is never cleared, so a cancelled instance never delivers results again.
        cancelled = true
        launcher.unregister(requestKey)
        callback = null
    }

    companion object {

        /**
         * 将 Photo Picker 返回的资源复制为可直接读取的本地文件，返回文件路径，失败时返回 null。
         *
         * url       Photo Picker返回的uri
         * displayName  显示名称，包含扩展名
         * mimeType      返回的媒体资源类型
         */
        private fun copyUriToCache(context: Context, url: Uri, displayName: String?, mimeType: String?): String? {
            // Uses the app-specific external directory, and falls back to internal files when
            // getExternalFilesDir returns null.
            val directory = context.getExternalFilesDir("photo_picker") ?: File(context.filesDir, "photo_picker")
            if (!directory.exists() && !directory.mkdirs()) {
                return null
            }
            // Gives a unique file such as picker_<random>.jpg. An IOException here is outside the
            // try and is caught by readPhoto's outer handler.
            val target = File.createTempFile("picker_", getFileExtension(displayName, mimeType), directory)
            try {
                // A null stream is turned into an exception so that the catch below still removes
                // the empty target file.
                val input = context.contentResolver.openInputStream(url) ?: throw IOException("ContentResolver returned a null stream for $url")
                input.use {
                    target.outputStream().use { output ->
                        it.copyTo(output)
                    }
                }
                return target.absolutePath
            } catch (e: Exception) {
                // Removes the partial or empty copy so that no unusable file remains.
                target.delete()
                Log.e("EasyPhotos", "复制 Photo Picker 资源失败: $url", e)
                return null
            }
        }

        /**
         * 读取 uri 对应的 Photo，原始 Uri 保留在 Photo 中。file 类型直接复用已有文件，content 类型复制到本地后使用。
         *
         * uri  Photo Picker返回的uri
         */
        internal fun readPhoto(context: Context, uri: Uri): Photo? {
            // Any exception below makes this URI yield null, which loadPhotos skips.
            try {
                var displayName: String? = null
                var size: Long = 0L
                // When a column is missing or the cursor is empty, the name stays null and the
                // size stays 0.
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        displayName = if (nameIndex != -1) cursor.getString(nameIndex) else null
                        size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else 0L
                    }
                }
                // May be null. getFileExtension then relies on the display name alone.
                val mimeType = context.contentResolver.getType(uri)
                val path =
                    when (uri.scheme) {
                        // A file URI reuses its own path, but only when that path is an existing
                        // regular file. Schemes other than file and content give null.
                        ContentResolver.SCHEME_FILE -> uri.path?.takeIf { File(it).isFile }
                        ContentResolver.SCHEME_CONTENT -> copyUriToCache(context, uri, displayName, mimeType)
                        else -> null
                    }

                var width = 0
                var height = 0
                var orientation = 0
                var duration: Long = 0
                var dateAdded: Long = 0
                // 媒体属性读取失败时仍使用已有的默认值构建 Photo
                try {
                    // This query has its own try, so a failure here keeps the zero defaults and
                    // the Photo is still built.
                    context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.ORIENTATION), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                            val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                            val durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                            val dateAddedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                            cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                            val orientationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
                            if (widthIndex != -1) width = cursor.getInt(widthIndex)
                            if (heightIndex != -1) height = cursor.getInt(heightIndex)
                            if (durationIndex != -1) duration = cursor.getLong(durationIndex)
                            if (dateAddedIndex != -1) dateAdded = cursor.getLong(dateAddedIndex)
                            if (orientationIndex != -1) orientation = cursor.getInt(orientationIndex)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The media columns are read first, but without a usable local path the whole item
                // is dropped.
                if (path.isNullOrEmpty()) {
                    Log.e("EasyPhotos", "无法读取 Photo Picker 资源: $uri")
                    return null
                }
                // The Photo keeps the original uri together with the local path it can be read
                // from.
                return Photo(displayName, uri, path, dateAdded, width, height, orientation, size, duration, mimeType)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * "IMG_1.JPG" gives ".JPG"; "photo" with type image/jpeg gives ".jpg"; no usable name and
         * no known type gives ".tmp". A name suffix that is blank or longer than 10 characters
         * also falls back to the MIME type.
         */
        private fun getFileExtension(displayName: String?, mimeType: String?): String {
            val name = displayName?.substringAfterLast('.', missingDelimiterValue = "")?.takeIf {
                it.isNotBlank() && it.length <= 10
            }
            val extension = name ?: mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            return extension?.let { ".$it" } ?: ".tmp"
        }
    }
}
