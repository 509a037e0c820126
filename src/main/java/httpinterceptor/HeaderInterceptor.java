package httpinterceptor;

import android.text.TextUtils;

import java.io.IOException;

import app.http3.HttpSettings;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved session token as the session cookie: "Cookie: name=token", the name being the
 * one the server's config gave (tio_session until then). Without a token nothing is added.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = HttpSettings.getToken();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        String cookie = HttpSettings.getSessionCookieName() + "=" + token;
        String existing = request.header("Cookie");
        if (!TextUtils.isEmpty(existing)) {
            cookie = existing + "; " + cookie;
        }
        return chain.proceed(request.newBuilder().header("Cookie", cookie).build());
    }
}
