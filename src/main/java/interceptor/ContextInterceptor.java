package interceptor;

import com.blankj.utilcode.util.Utils;

import app.http.TmdHttpClient;

/**
 * Puts the app's context interceptor on the HTTP client, for starts that switch it on
 * (AppConfig.interceptorEnabled).
 */
public final class ContextInterceptor {

    public static void install() {
        TmdHttpClient.getInstance().addInterceptor(new httpinterceptor.ContextInterceptor(Utils.getApp()));
    }
}
