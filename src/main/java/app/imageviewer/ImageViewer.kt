/*
 * Opens a full-screen preview of one or more images when a view is clicked, and can save the shown
 * image to the photo album. bindImages attaches a click listener that calls showImages. showImages
 * passes every URL through the subclass's resolveUrl, picks a valid start index and configures
 * ImagePreviewBuilder with either a single URL or a list. When the user taps download in the
 * preview, SaveListener fetches the image as a Bitmap through ApiClient. SaveCallback then writes
 * it to the album under a timestamped name.
 */
package app.imageviewer

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chat.app.R
import app.toast.ToastHelper
import com.blankj.utilcode.util.ToastUtils
import imagepreview.ImagePreviewBuilder
import imagesave.saveToAlbum
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import netcallback.ImageDownloadCallback
import httpmodel.ApiResponse
import httpmodel.UploadProgress
import httpcore.ApiClient
import httprequest.GetRequest
import previewlistener.ImageActionListener

abstract class ImageViewer {

    /**
     * 根据 imgUrl 初始化并绑定到 View
     *
     * @param view   view
     * @param imgUrl 图片 url
     */
    fun bindImage(view: View, imgUrl: String) {
        bindImages(view, 0, imgUrl)
    }

    /**
     * 根据 imgUrls 初始化并绑定到 View
     *
     * @param view     view
     * @param position position
     * @param imgUrls  图片 url
     */
    fun bindImages(view: View, position: Int, vararg imgUrls: String) {
        // 可点击
        if (!view.isClickable) view.isClickable = true

        // The URLs are captured when the view is bound, and resolveUrl runs again on every click
        // rather than once at bind time.
        view.setOnClickListener { v ->
            // 显示图片
            showImages(v, position, *imgUrls)
        }
    }

    /**
     * 显示图片
     *
     * @param imgUrl 图片 url
     */
    fun showImage(view: View, imgUrl: String) {
        showImages(view, 0, imgUrl)
    }

    /**
     * 显示图片
     *
     * @param position position
     * @param imgUrls  图片 url
     */
    fun showImages(view: View, position: Int, vararg imgUrls: String) {
        // With no URLs the preview is never opened.
        if (imgUrls.isEmpty()) return

        var urlList: ArrayList<String>? = null // imgUrls.length > 1
        var url: String? = null // imgUrls.length == 1

        var pos = position

        // A single URL goes to setUrl and ignores the caller's position, which is forced to 0. Two
        // or more URLs go to setUrls.
        if (imgUrls.size == 1) {
            url = imgUrls[0]
            url = resolveUrl(url)

            pos = 0
        } else {
            urlList = ArrayList<String>()
            for (str in imgUrls) {
                urlList.add(resolveUrl(str))
            }
            // An out-of-range position falls back to the first image. For example, position 5 with
            // 3 URLs opens at index 0, and so does position -1.
            if (pos < 0 || pos > urlList.size - 1) {
                pos = 0
            }
        }

        ImagePreviewBuilder.with(view.context)
            .setImageLoader(ViewerImageLoader())
            .setShowDownload(true)
            .setLayoutId(R.layout.image_viewer_bottom)
            .setIndex(pos)
            .setOnActionListener(SaveListener())
            .also {
                // At this point exactly one of url and urlList is non-null, as set by the branch
                // above.
                if (url != null) {
                    it.setUrl(url);
                } else if (urlList != null) {
                    it.setUrls(urlList);
                }
            }
            .show(view)
    }

    /**
     * Every URL passes through this before it reaches the preview, so the subclass decides the
     * final address that is loaded and later downloaded.
     */
    abstract fun resolveUrl(url: String): String;


    /**
     * 保存图片到本地相册
     */
    class SaveListener : ImageActionListener {

        override fun onSecondaryAction(activity: FragmentActivity, view: View, position: Int, url: String) {

        }

        /**
         * The toast appears before the request is queued. The save itself happens later, in
         * SaveCallback.
         */
        override fun onDownload(activity: FragmentActivity, view: View, position: Int, url: String) {
            ToastHelper.showShort("图片正在下载中...")
            (ApiClient.get(url) as GetRequest<Bitmap>)
                .enqueue(
                    SaveCallback(
                        view,
                        url
                    )
                )
        }

        /**
         * Holds the view only to obtain a Context for saving, and the url only to choose the file
         * extension.
         */
        class SaveCallback(private val view: View, private val url: String) :
            ImageDownloadCallback() {

            override fun onFailure(response: ApiResponse<Bitmap>?) {
                super.onFailure(response)
            }

            override fun onSuccess(response: ApiResponse<Bitmap>) {
                // When the body is null, nothing is saved and no message is shown.
                if (response.getBody() != null) {
                    val time = System.currentTimeMillis()
                    // The file name is the current local time in the pattern yyyyMMdd_HHmmss plus
                    // an extension, so two saves within the same second get the same name.
                    val formatTime =
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                            Date(time)
                        )
                    val uri: Uri? = response.getBody()?.let {
                        val context = view.context
                        val lowerCaseUrl = url.lowercase()
                        // The extension comes from the first substring that matches in the
                        // lowercased URL, checked in the order png, jpg or jpeg, webp, gif, mp4,
                        // with .jpg as the fallback. For example, "x.PNG?s=a.jpg" yields ".png"
                        // because png is tested first.
                        it.saveToAlbum(
                            context,
                            formatTime + if (lowerCaseUrl.contains(".png")) {
                                ".png"
                            } else if (lowerCaseUrl.contains(".jpg") || lowerCaseUrl.contains(".jpeg")) {
                                ".jpg"
                            } else if (lowerCaseUrl.contains(".webp")) {
                                ".webp"
                            } else if (lowerCaseUrl.contains(".gif")) {
                                ".gif"
                            } else if (lowerCaseUrl.contains(".mp4")) {
                                ".mp4"
                            } else {
                                ".jpg"
                            },
                            null
                        )
                    }

                    // The success toast appears only when saveToAlbum returns a non-null Uri.
                    uri?.let {
                        ToastUtils.showShort("图片已保存到本地相册")
                    }
                }

            }

            override fun onDownloadProgress(progress: UploadProgress?) {
                super.onDownloadProgress(progress)
            }
        }

    }

}
