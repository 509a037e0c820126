/*
 * Turns download status messages into calls on a DownloadCallback. The message's what field is
 * read as a DownloadManager status, and arg1 as the progress percent. The callback is held weakly,
 * so once it has been collected every message is dropped.
 */
package app.download;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** 结果回调消息处理 */
public class CallbackHandler extends Handler {

    /**
     * Weak so the handler does not keep the callback alive; get() is read again at each use and
     * may return null.
     */
    public final WeakReference<DownloadCallback> ownerRef;

    public CallbackHandler(DownloadCallback callback) {
        ownerRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DownloadManager.STATUS_RUNNING: // 消息类型是进度，获取进度值并回调给调用者
                if (ownerRef.get() != null) {
                    ownerRef.get().onProgress(msg.arg1);
                }
                break;
            case DownloadManager.STATUS_SUCCESSFUL: // 消息类型是完成，回调给调用者
                if (ownerRef.get() != null) {
                    // A successful download is reported through onPaused; no callback method is
                    // named for completion.
                    ownerRef.get().onPaused();
                }
                break;
            case DownloadManager.STATUS_FAILED: // 消息类型是失败，回调给给调用者
                if (ownerRef.get() != null) {
                    ownerRef.get().onFailed();
                }
                break;
            // Other statuses, such as pending or paused, are ignored.
            default:
                break;
        }
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onPaused();

        void onFailed();
    }
}
