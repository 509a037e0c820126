package httpcore;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.http3.ImageUrlResolver;
import httprequest.GetRequest;
import httprequest.PostRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The shared HTTP engine over one OkHttpClient: makes GET and POST requests, delivers their
 * callbacks on the main thread, keeps the answers of requests in cache mode and cancels by tag.
 */
@SuppressWarnings("rawtypes")
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private OkHttpClient client;
    private Application context;
    private Handler mainHandler;
    private final Map<String, String> cache = new ConcurrentHashMap<>();

    private ApiClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * A path (anything not starting with "http") is joined to the base address: the gateway
     * address when the SDK has one, else the saved base_url.
     */
    public static String resolveUrl(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return ImageUrlResolver.resolveBaseUrl() + url;
    }

    public ApiClient init(Application app) {
        this.context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public void runOnMain(Runnable runnable) {
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    public void putCache(String key, String body) {
        cache.put(key, body);
    }

    public String getCache(String key) {
        return cache.get(key);
    }

    /** Cancels the queued and running calls made with this tag. */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
