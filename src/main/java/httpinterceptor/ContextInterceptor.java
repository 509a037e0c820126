package httpinterceptor;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Checks, through the application context, that the device has a network before a request goes
 * out; without one the request fails at once with a ConnectException.
 */
public class ContextInterceptor implements Interceptor {
    private final Application application;

    public ContextInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (application != null) {
            ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (manager != null && (info == null || !info.isConnected())) {
                throw new ConnectException("no network");
            }
        }
        return chain.proceed(chain.request());
    }
}
