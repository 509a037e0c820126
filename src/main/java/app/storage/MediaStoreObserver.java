/*
 * Watches the internal and external image collections of the media store and passes each change to
 * a subclass through onMediaChanged. The constructor builds two UriObserver instances that report
 * back to this object. startObserving sets lastChangeTime and registers both observers, and
 * stopObserving unregisters them. listener and lastChangeTime are only stored here, for subclasses
 * to read.
 */
package app.storage;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 媒体库状态变更观察者
 */
public abstract class MediaStoreObserver implements UriObserver.ChangeListener {
    /**
     * Index 0 is the internal collection and index 1 the external one; the constructor and the
     * start and stop methods rely on this order.
     */
    public final Uri[] mediaUris = new Uri[]{
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    };
    public final UriObserver internalObserver;
    public final UriObserver externalObserver;
    public final ContentResolver resolver;
    public final int screenWidth;
    public Application application;
    public ObserverCallback listener;
    public long lastChangeTime;


    public abstract void onMediaChanged(Uri uri);

    // 实现 UriObserver 的 onUriChanged 回调
    @Override
    public void onUriChanged(Uri uri) {
        // The uri here is the collection URI the observer was built with, not the URI of the
        // changed item.
        onMediaChanged(uri);
    }


    public MediaStoreObserver(Application application) {
        this.application = application;
        screenWidth = ScreenHelper.getScreenWidth(this.application); // 获取屏幕宽度
        // A width of -1 marks failure; it is only logged and construction goes on.
        if (screenWidth == -1) {
            ScreenHelper.log("屏幕宽度获取失败");
        }
        resolver = this.application.getContentResolver();
        // A main-looper handler makes the change callbacks run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        internalObserver = new UriObserver(mediaUris[0], this, handler);
        externalObserver = new UriObserver(mediaUris[1], this, handler);
    }

    // 开始监听
    public void startObserving() {
        lastChangeTime = System.currentTimeMillis();
        // Passing true also delivers changes to single items below each collection URI.
        resolver.registerContentObserver(mediaUris[0], true, internalObserver);
        resolver.registerContentObserver(mediaUris[1], true, externalObserver);
    }

    // 设置回调接口
    public void setListener(ObserverCallback listener) {
        this.listener = listener;
    }

    // 停止监听
    public void stopObserving() {
        resolver.unregisterContentObserver(internalObserver);
        resolver.unregisterContentObserver(externalObserver);
    }
}
