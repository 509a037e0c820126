/*
 * Builds one HTTP request and sends it in one of two ways: synchronously through execute, or
 * asynchronously through enqueue. Both paths build the okhttp Call in newCall, which uses the
 * subclass's createRequest, and turn the answer into an ApiResponse in handle. When a request
 * fails, fromCache may supply a substitute. It works only in REQUEST_FAILED_READ_CACHE mode, using
 * the text that handle stored after an earlier answer parsed without error. The key is the class
 * name, the address and the sorted params. enqueue stores its callback in a field, which
 * deliverFailure later reads; all events reach the callback on the main thread through
 * ApiClient.runOnMain.
 */
package httpbase;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import httpcallback.ResponseCallback;
import httpcallback.ResponseParser;
import httpcore.ApiClient;
import httpmodel.ApiResponse;
import httputil.Preconditions;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request being built: address, params, headers, tag and the parser of its answer. R is the
 * concrete request type, so the setters chain. A relative address (a path such as
 * "/mytio/user/info.tio_x") is joined to the base address of ApiClient when the call is made.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HttpResult<T, R extends HttpResult> {
    protected final String url;
    // Insertion order is kept, and putting the same key again replaces its value.
    protected final Map<String, String> params = new LinkedHashMap<>();
    // Headers with a null value are skipped when the call is built.
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected ResponseParser<T> parser;
    // Under the default mode, handle stores nothing and fromCache always returns null.
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected ResponseCallback<T> callback;

    protected HttpResult(String url) {
        this.url = url;
    }

    // A null map is ignored; keys already present are overwritten.
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R parser(ResponseParser<T> parser) {
        this.parser = parser;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        // A null mode keeps the current one.
        if (cacheMode != null) {
            this.cacheMode = cacheMode;
        }
        return (R) this;
    }

    public R build() {
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Object getTag() {
        return tag;
    }

    /** The okhttp request for this one: method, full address, headers and body. */
    protected abstract Request createRequest(String fullUrl);

    private Call newCall() {
        // The address is resolved each time a call is built, using the base address current at
        // that moment.
        String fullUrl = ApiClient.resolveUrl(url);
        // The tag is set on the okhttp request, so ApiClient.cancel(tag) can match the call among
        // the dispatcher's queued and running calls.
        Request.Builder builder = createRequest(fullUrl).newBuilder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return ApiClient.getInstance().getClient().newCall(builder.build());
    }

    private String cacheKey() {
        // The TreeMap sorts the params, so the order they were added in does not change the key;
        // params a=1 and b=2 give "{a=1, b=2}" after the address.
        return getClass().getSimpleName() + " " + url + " " + new TreeMap<>(params);
    }

    /**
     * Turns an answer into a result. A 404 or a 5xx code is an HttpException; any other code goes
     * to the parser, which may reject it.
     */
    private ApiResponse<T> handle(Call call, Response response) {
        try {
            int code = response.code();
            // A 404 or any code of 500 and above fails without parsing; every other code,
            // including other 4xx codes, reaches the parser.
            if (code == 404 || code >= 500) {
                // The body will not be read, so the response is closed here.
                response.close();
                return ApiResponse.failure(false, call, response, new HttpException("HTTP " + code + " " + response.message()));
            }
            String text = null;
            // A body can be read only once. The text is read out and the response rebuilt around a
            // fresh body holding the same text, so both the parser and the cache get it.
            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && response.body() != null) {
                MediaType type = response.body().contentType();
                text = response.body().string();
                response = response.newBuilder().body(ResponseBody.create(type, text)).build();
            }
            T body = parser.parseResponse(response);
            // The text is stored only after the parser returns without throwing, so a rejected
            // answer never replaces a good one.
            if (text != null) {
                ApiClient.getInstance().putCache(cacheKey(), text);
            }
            return ApiResponse.success(false, body, call, response);
        } catch (Throwable e) {
            return ApiResponse.failure(false, call, response, e);
        }
    }

    /** The answer kept for this request, parsed, or null when there is none. */
    private ApiResponse<T> fromCache(Call call) {
        if (cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE) {
            return null;
        }
        String text = ApiClient.getInstance().getCache(cacheKey());
        // call is null when newCall itself threw, leaving no request to attach to a rebuilt
        // answer.
        if (text == null || call == null) {
            return null;
        }
        // The kept text is wrapped in a made-up 200 answer with the message "cache" and no content
        // type, so the same parser can read it.
        Response cached = new Response.Builder().request(call.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                .code(200).message("cache").body(ResponseBody.create(null, text)).build();
        try {
            return ApiResponse.success(true, parser.parseResponse(cached), call, cached);
        } catch (Throwable e) {
            // A kept text that the parser now rejects counts as no cache.
            return null;
        }
    }

    /** Sends the request on the calling thread. Failures come back in the result, not thrown. */
    public ApiResponse<T> execute() {
        Call call = null;
        try {
            call = newCall();
            ApiResponse<T> result = handle(call, call.execute());
            // A failed answer is replaced by the cached one when there is one; otherwise the fresh
            // failure is returned.
            if (!result.isSuccessful()) {
                ApiResponse<T> cached = fromCache(call);
                if (cached != null) {
                    return cached;
                }
            }
            return result;
        } catch (Throwable e) {
            // When newCall threw, call is still null here, so only the failure can be returned.
            ApiResponse<T> cached = fromCache(call);
            return cached != null ? cached : ApiResponse.failure(false, call, null, e);
        }
    }

    /**
     * Sends the request in the background and reports to the callback on the main thread. The
     * callback also parses the answer unless a parser was set.
     */
    public void enqueue(ResponseCallback<T> responseCallback) {
        Preconditions.checkNotNull(responseCallback, "callback == null");
        this.callback = responseCallback;
        // The callback parses only when no parser was set; either way parseResponse runs on
        // okhttp's background thread.
        if (parser == null) {
            parser = responseCallback;
        }
        ApiClient client = ApiClient.getInstance();
        // onStart and onRequest are posted to the main handler before the call starts. Results are
        // posted through the same handler later, so they run after these.
        client.runOnMain(() -> {
            responseCallback.onStart();
            responseCallback.onRequest(this);
        });
        Call call;
        try {
            call = newCall();
        } catch (Throwable e) {
            // A call that could not be built still reports through deliverFailure; with no call
            // there is no cache to fall back on.
            deliverFailure(null, ApiResponse.failure(false, null, null, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverFailure(c, ApiResponse.failure(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // handle, and with it the parser, runs on okhttp's thread; only the callback
                // events move to the main thread.
                ApiResponse<T> result = handle(c, response);
                if (result.isSuccessful()) {
                    client.runOnMain(() -> {
                        responseCallback.onSuccess(result);
                        responseCallback.onComplete(result);
                    });
                } else {
                    deliverFailure(c, result);
                }
            }
        });
    }

    private void deliverFailure(Call call, ApiResponse<T> failure) {
        // The cache is read on the calling thread before posting. A usable cached answer turns the
        // failure into onCacheSuccess.
        ApiResponse<T> cached = fromCache(call);
        ApiClient.getInstance().runOnMain(() -> {
            if (cached != null) {
                callback.onCacheSuccess(cached);
                callback.onComplete(cached);
            } else {
                // onComplete follows in every branch, after either onCacheSuccess or onFailure.
                callback.onFailure(failure);
                callback.onComplete(failure);
            }
        });
    }
}
