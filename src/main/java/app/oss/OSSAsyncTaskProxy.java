package app.oss;

import app.http.HttpClient;

/**
 * The downloads a media screen starts are tagged with this class; release cancels those still
 * running when the screen goes.
 */
public final class OSSAsyncTaskProxy {

    public static void release() {
        HttpClient.cancel(OSSAsyncTaskProxy.class);
    }
}
