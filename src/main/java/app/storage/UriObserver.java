/*
 * A ContentObserver that forwards each change notification to a ChangeListener on the handler
 * given to the constructor.
 */
package app.storage;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * uri变化观察者实现
 */
public class UriObserver extends ContentObserver {
    public final Uri uri;
    public final ChangeListener listener;

    public interface ChangeListener {
        void onUriChanged(Uri uri);
    }

    public UriObserver(Uri uri, ChangeListener listener, Handler handler) {
        super(handler);
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (listener != null) {
            // This passes the stored uri and not the onChange argument, so all changes under one
            // collection look the same.
            listener.onUriChanged(this.uri);
        }
    }
}
