/*
 * Saves a response body to a file and reports download progress to an optional callback.
 * parseResponse resolves the directory, defaulting to the app's files directory, and the file
 * name, taking it from the response when none is given. It avoids overwriting an existing file by
 * prefixing the time. It then copies the body in 8 KB chunks, while UploadProgress.update decides
 * when progress is posted to the main thread through ApiClient.
 */
package app.http2;

import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import httpcallback.ResponseCallback;
import httpcallback.ResponseParser;
import httpcore.ApiClient;
import httpmodel.UploadProgress;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader implements ResponseParser<File> {

    /**
     * Evaluated once when the class loads; it ends with a separator so that a file name can be
     * appended directly.
     */
    private static final String DEFAULT_DIR = Utils.getApp().getFilesDir() + File.separator;

    private String dirPath;
    private String fileName;
    private ResponseCallback<File> progressCallback;


    public FileDownloader(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        LogUtils.d("目标文件存储的文件夹路径 : " + DEFAULT_DIR);
    }

    @Override
    public File parseResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The resolved directory and name are written back into the fields, so a later call on
            // the same downloader reuses them instead of resolving again.
            if (TextUtils.isEmpty(dirPath)) {
                dirPath = DEFAULT_DIR;
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = getNetFileName(response, url);
            }
            File dir = new File(dirPath);
            FileUtils.createOrExistsDir(dir);
            File file = new File(dir, fileName);
            // Keeps an existing file intact: "a.pdf" becomes the current milliseconds, an
            // underscore, then "a.pdf".
            if (file.exists()) {
                file = new File(dir, System.currentTimeMillis() + "_" + fileName);
            }
            // Clears whatever sits at the chosen path before writing.
            FileUtils.delete(file);
            byte[] buffer = new byte[8192];
            int len;
            ResponseBody body = response.body();
            // A missing body returns null after the directory has already been created.
            if (body == null) return null;
            inputStream = body.byteStream();
            final UploadProgress progress = new UploadProgress();
            progress.total = body.contentLength();
            fileOutputStream = new FileOutputStream(file);
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                if (progressCallback != null) {
                    // 回调下载进度
                    UploadProgress.update(progress, len,
                            new UploadProgress.Listener() {
                                @Override
                                public void onProgress(UploadProgress progress) {
                                    postProgress(progress);
                                }
                            });
                }
            }
            fileOutputStream.flush();
            return file;
        } finally {
            // Both streams are closed on every exit, including the null-body return and any
            // exception; failures while closing are ignored.
            CloseUtils.closeIOQuietly(inputStream);
            CloseUtils.closeIOQuietly(fileOutputStream);
        }
    }

    private void postProgress(final UploadProgress progress) {
        // Runs onDownloadProgress on the main thread, whatever thread is doing the parsing.
        ApiClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                progressCallback.onDownloadProgress(progress);
            }
        });
    }

    /**
     * The name the server gives in Content-Disposition (filename=...), else the last segment of
     * the address, else the time.
     */
    private static String getNetFileName(Response response, String url) {
        // Example: the header attachment; filename="docs/r.pdf" gives r.pdf, because quotes are
        // removed and everything up to the last / or \ is dropped.
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + 9).replace("\"", "").trim();
                name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                // Empty, "." and ".." are rejected because they would name the directory itself or
                // its parent.
                if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                    return name;
                }
            }
        }
        // The query string is removed first, so a URL ending in /files/a.zip?x=1 gives a.zip. A
        // path ending in / gives an empty name, and the current milliseconds are used instead.
        String path = url.split("\\?")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? System.currentTimeMillis() + "" : name;
    }

    public void setCallback(ResponseCallback<File> callback) {
        this.progressCallback = callback;
    }

}
