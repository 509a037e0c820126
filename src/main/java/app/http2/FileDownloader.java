package app.http2;

import android.text.TextUtils;

import com.blankj.utilcode.util.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader implements rm.b_2<File> {

    /**
     * Computed once when the class loads, ending in a separator so a file name can be appended.
     */
    private static final String DEFAULT_DIR = j_2.a().getFilesDir() + File.separator;

    private String dirPath;
    private String fileName;
    private qm.c_2<File> progressCallback;


    public FileDownloader(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        com.blankj.utilcode.util.e_2.k("目标文件存储的文件夹路径 : " + DEFAULT_DIR);
    }

    @Override
    public File h(Response response) throws Throwable {
        String url = response.request().url().toString();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Resolved values are written back to the fields, so later calls on the same instance
            // reuse the first folder and name.
            if (TextUtils.isEmpty(dirPath)) {
                dirPath = DEFAULT_DIR;
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = ym.b_2.f(response, url);
            }
            File dir = new File(dirPath);
            ym.c_2.b(dir);
            File file = new File(dir, fileName);
            // An existing file is left alone and the new one gets a time prefix, such as
            // "<millis>_a.apk". Only one such attempt is made.
            if (file.exists()) {
                file = new File(dir, System.currentTimeMillis() + "_" + fileName);
            }
            ym.c_2.c(file);
            byte[] buffer = new byte[8192];
            int len;
            ResponseBody body = response.body();
            if (body == null) return null;
            inputStream = body.byteStream();
            final vm.c_2 progress = new vm.c_2();
            progress.g = body.contentLength();
            progress.e = fileName;
            progress.d = file.getAbsolutePath();
            progress.j = 2;
            progress.b = url;
            progress.a = url;
            fileOutputStream = new FileOutputStream(file);
            // Data is copied in 8192-byte chunks. Progress is reported only when a callback is
            // set.
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                if (progressCallback != null) {
                    // 回调下载进度
                    vm.c_2.c(progress, len,
                            new vm.c_2.a_2() {
                                @Override
                                public void a(vm.c_2 progress) {
                                    postProgress(progress);
                                }
                            });
                }
            }
            fileOutputStream.flush();
            return file;
        } finally {
            // This runs on every exit, including a null body or a failed read or write, and either
            // stream may still be null.
            ym.c_2.a(inputStream);
            ym.c_2.a(fileOutputStream);
        }
    }

    private void postProgress(final vm.c_2 progress) {
        ym.b_2.i(new Runnable() {
            @Override
            public void run() {
                progressCallback.g(progress);
            }
        });
    }

    public void setCallback(qm.c_2<File> callback) {
        this.progressCallback = callback;
    }

}
