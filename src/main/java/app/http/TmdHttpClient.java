/*
 * Wraps the shared ApiClient singleton with typed helpers that turn a BaseReq into blocking or
 * queued GET, POST and multipart upload calls returning BaseResp. A BaseReq supplies the URL,
 * params, headers, tag, files and response type. The constructor runs once through the Holder
 * singleton. It rebuilds the OkHttp client and installs the header, context, optional mock and
 * logging interceptors in that order. Requests to the video upload path get an UploadSession that
 * logs the start, throttled progress and final outcome to the Android log. executeUpload drives
 * that session directly, while enqueueUpload drives it through a SessionCallback wrapping the
 * caller's callback. Before enqueueing, callbacks receive the expected response type through
 * bindResponseType.
 */
package app.http;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import app.http2.BaseRespParser;
import app.http2.BaseResponseCallback;
import app.http3.ImageUrlResolver;
import com.blankj.utilcode.util.Utils;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.TmdMap;

import java.io.File;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import httpbase.HttpResult;
import httpcallback.ResponseCallback;
import httpcore.ApiClient;
import httpinterceptor.ContextInterceptor;
import httpinterceptor.HeaderInterceptor;
import httpinterceptor.LoggingInterceptor;
import httpinterceptor.MockInterceptor;
import httpmodel.ApiResponse;
import httpmodel.Logger;
import httpmodel.UploadProgress;
import httprequest.PostRequest;
import httputil.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TmdHttpClient {

    // Read only inside init, so it must be set before the singleton is first created, or before a
    // later init call, for the MockInterceptor to be installed.
    public static boolean debugEnabled;
    // Shared by every UploadSession; each new session takes the next value, so the ids in log
    // prefixes count up 1, 2, 3 within the process.
    public static final AtomicLong idSequence = new AtomicLong();
    // Per-upload log context: the tag (the request URL), the file map, an id, a start time used
    // for every elapsed figure, and the last logged ten-percent bucket.
    public static final class UploadSession {
        public final String tag;
        public final TmdMap<String, File> files;
        public final long id;
        public final long startTime;
        public int lastPercent;

        public UploadSession(String tag, TmdMap<String, File> files) {
            this.id = getIdSequence().incrementAndGet();
            this.startTime = SystemClock.elapsedRealtime();
            // -1 matches no real bucket, so the first progress report always logs.
            this.lastPercent = -1;
            this.tag = tag;
            this.files = files;
        }

        public static void reportProgress(UploadSession session, UploadProgress progress) {
            session.onProgress(progress);
        }

        public static void reportResponse(UploadSession session, ApiResponse response) {
            session.logResult(response);
        }

        public static void logError(UploadSession session, String message, Throwable throwable) {
            session.logFailure(message, throwable);
        }

        public static void logStart(UploadSession session) {
            session.logFiles();
        }

        /**
         * Uses elapsedRealtime, which keeps counting through deep sleep and is unaffected by
         * wall-clock changes.
         */
        public final long elapsedMillis() {
            return SystemClock.elapsedRealtime() - this.startTime;
        }

        /**
         * Builds a comma-separated summary of each file's key, name, length, existence and
         * readability and logs it once at info level; an empty map logs files=[].
         */
        public final void logFiles() {
            StringBuilder fileSummary = new StringBuilder();
            for (Map.Entry<String, File> entry : this.files.entrySet()) {
                File file = entry.getValue();
                if (fileSummary.length() > 0) {
                    fileSummary.append(", ");
                }
                fileSummary.append(entry.getKey())
                        .append('=')
                        .append(file.getName())
                        .append('(')
                        .append(file.length())
                        .append(" bytes, exists=")
                        .append(file.exists())
                        .append(", readable=")
                        .append(file.canRead())
                        .append(')');
            }
            Log.i("TmdHttpClient", logPrefix() + "start, files=[" + fileSummary + "]");
        }

        /**
         * Synchronized so concurrent progress reports read and update lastPercent as one step.
         */
        public final synchronized void onProgress(UploadProgress progress) {
            // With total 10000 and uploaded 2550, 255000/10000 = 25.5 rounds to 26 percent; a
            // non-positive total gives -1 (unknown), and min caps any overshoot at 100.
            int percent = progress.total > 0L ? Math.min(100, Math.round(progress.uploaded * 100.0F / (float) progress.total)) : -1;
            // Groups percents by tens: 26 becomes bucket 2 and 100 becomes 10, while an unknown
            // percent uses bucket 0.
            int tenPercentBucket = percent >= 0 ? percent / 10 : 0;
            // Logs only when the bucket changes, roughly one line per ten percent, but 100 percent
            // logs on every report; an unknown percent logs once, since its bucket stays 0.
            boolean shouldLog = tenPercentBucket != this.lastPercent || percent == 100;
            if (!shouldLog) {
                return;
            }
            // The field holds the bucket rather than the percent.
            this.lastPercent = tenPercentBucket;
            Log.i("TmdHttpClient", logPrefix() + "progress=" + (percent >= 0 ? percent + "%" : "unknown")
                    + ", uploaded=" + progress.uploaded + "/" + progress.total + " bytes"
                    + ", speed=" + progress.speed + " B/s, elapsed=" + elapsedMillis() + " ms");
        }

        /**
         * Classifies the outcome in order: transport or HTTP failure, then a missing body, then a
         * body whose isOk is false, and only otherwise success; each branch writes exactly one log
         * line.
         */
        public final <T extends BaseResp<?>> void logResult(ApiResponse<T> response) {
            Throwable error;
            String message;
            if (!response.isSuccessful()) {
                error = response.getError();
                message = "request failed, httpCode=" + response.getHttpCode()
                        + ", httpMessage=" + response.getHttpMessage()
                        + ", elapsed=" + elapsedMillis() + " ms";
                // A failure with an attached Throwable goes through logFailure so its stack trace
                // is logged as well.
                if (error != null) {
                    logFailure(message, error);
                } else {
                    Log.e("TmdHttpClient", logPrefix() + message);
                }
                return;
            }

            T bodyResponse = response.getBody();
            if (bodyResponse == null) {
                Log.e("TmdHttpClient", logPrefix() + "request failed, empty response body"
                        + ", httpCode=" + response.getHttpCode()
                        + ", elapsed=" + elapsedMillis() + " ms");
                return;
            }

            if (!bodyResponse.isOk()) {
                Log.e("TmdHttpClient", logPrefix() + "business failed, code=" + bodyResponse.getCode()
                        + ", msg=" + bodyResponse.getMsg()
                        + ", httpCode=" + response.getHttpCode()
                        + ", elapsed=" + elapsedMillis() + " ms");
                return;
            }

            Log.i("TmdHttpClient", logPrefix() + "success, code=" + bodyResponse.getCode()
                    + ", httpCode=" + response.getHttpCode()
                    + ", elapsed=" + elapsedMillis() + " ms");
        }

        /**
         * The reason is built from the throwable's simple class name and message, and the
         * throwable itself is passed to Log.e so its stack trace is printed.
         */
        public final void logFailure(String prefix, Throwable error) {
            Log.e("TmdHttpClient", logPrefix() + prefix
                    + ", reason=" + error.getClass().getSimpleName() + ": " + error.getMessage()
                    + ", elapsed=" + elapsedMillis() + " ms", error);
        }

        /**
         * Example: id 3 with the upload URL gives "[upload#3] /mytio/chat/video/upload.tio_x - ".
         */
        public final String logPrefix() {
            return "[upload#" + this.id + "] " + this.tag + " - ";
        }
    }
    // The process-wide ApiClient; its OkHttpClient is replaced each time an interceptor is added.
    public final ApiClient client;
    public final LoggingInterceptor logInterceptor;
    // Set by init; each init call replaces this field and appends another ContextInterceptor to
    // the client.
    public ContextInterceptor contextInterceptor;
    public final HeaderInterceptor headerInterceptor;
    // Application passed to the most recent init call.
    public static Application application;

    // Decorator used by enqueueUpload: logs through an UploadSession, then forwards each event
    // unchanged to the caller's callback, so the caller sees the same event sequence it would
    // without logging.
    public static final class SessionCallback<Data> implements ResponseCallback<BaseResp<Data>> {
        public final ResponseCallback<BaseResp<Data>> delegate;
        public final UploadSession session;

        public SessionCallback(ResponseCallback<BaseResp<Data>> delegate, UploadSession session) {
            this.delegate = delegate;
            this.session = session;
        }

        @Override
        public void onUploadProgress(UploadProgress progress) {
            UploadSession.reportProgress(this.session, progress);
            this.delegate.onUploadProgress(progress);
        }

        @Override
        public void onStart() {
            this.delegate.onStart();
        }

        /**
         * The file summary is logged here, when the request is issued, rather than in onStart.
         */
        @Override
        public void onRequest(HttpResult<BaseResp<Data>,
                ? extends HttpResult> result) {
            UploadSession.logStart(this.session);
            this.delegate.onRequest(result);
        }

        /**
         * onSuccess, onFailure and onComplete each call reportResponse, so each of these the
         * client invokes adds its own result line.
         */
        @Override
        public void onSuccess(ApiResponse<BaseResp<Data>> response) {
            UploadSession.reportResponse(this.session, response);
            this.delegate.onSuccess(response);
        }

        @Override
        public void onFailure(ApiResponse<BaseResp<Data>> response) {
            UploadSession.reportResponse(this.session, response);
            this.delegate.onFailure(response);
        }

        @Override
        public void onComplete(ApiResponse<BaseResp<Data>> response) {
            UploadSession.reportResponse(this.session, response);
            this.delegate.onComplete(response);
        }

        @Override
        public void onDownloadProgress(UploadProgress progress) {
            this.delegate.onDownloadProgress(progress);
        }

        /**
         * Parsing stays with the delegate, which carries the type set by bindResponseType.
         */
        @Override
        public BaseResp<Data> parseResponse(Response response) throws Throwable {
            return this.delegate.parseResponse(response);
        }
    }

    public HeaderInterceptor getHeaderInterceptor() {
        return headerInterceptor;
    }

    // Passes the tag to ApiClient.cancel; requests built here carry BaseReq.getTag() as their tag,
    // except enqueuePostBody.
    public static void cancel(Object tag) {
        ApiClient.getInstance().cancel(tag);
    }

    // Blocking GET on the calling thread, parsed by a BaseRespParser built from the request's
    // response type; any exception from building or executing is rethrown wrapped in
    // RuntimeException.
    public static <Req extends BaseReq<Data>, Data> ApiResponse<BaseResp<Data>> executeGet(Req request) {
        try {
            return ApiClient.get(request.getUrl()).params(request.getParams()).headers(request.getHeaders()).tag(request.getTag()).parser(new BaseRespParser(request.getResponseType())).build().execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    // Queued GET: unlike executeGet it sets no parser but hands the response type to the callback,
    // and it applies the request's cache mode.
    public static <Req extends BaseReq<Data>, Data> void enqueueGet(Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        bindResponseType(responseCallback, request.getResponseType());
        ApiClient.get(request.getUrl()).params(request.getParams()).headers(request.getHeaders()).tag(request.getTag()).cacheMode(request.getCacheMode()).enqueue(responseCallback);
    }

    // Mutates the request's tag before delegating, so the request object keeps the new tag
    // afterwards.
    @Deprecated
    public static <Req extends BaseReq<Data>, Data> void enqueueGetWithTag(Object tag, Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        request.setTag(tag);
        enqueueGet(request, responseCallback);
    }

    // Only BaseResponseCallback instances receive the type; any other callback is left as it is
    // and parses the body through its own parseResponse.
    public static <Data> void bindResponseType(ResponseCallback<BaseResp<Data>> responseCallback, Type baseType) {
        if (responseCallback instanceof BaseResponseCallback) {
            ((BaseResponseCallback<Data>) responseCallback).setType(baseType);
        }
    }

    // Blocking multipart POST: each entry of getFileParams becomes a file part beside the form
    // params, and only the video upload path gets an UploadSession.
    public static <Req extends BaseReq<Data>, Data> ApiResponse<BaseResp<Data>> executeUpload(Req baseReq) {
        UploadSession uploadSession = null;
        try {
            PostRequest postRequest = ApiClient.post(baseReq.getUrl()).params(baseReq.getParams()).tag(baseReq.getTag())
                    .parser(new BaseRespParser(baseReq.getResponseType()));

            TmdMap<String, File> files = baseReq.getFileParams();
            for (Map.Entry<String, File> entry : files.entrySet()) {
                postRequest.addFile(entry.getKey(), entry.getValue());
            }

            // The session is created and its start logged before execute, so elapsed times cover
            // the whole transfer.
            if (isUploadRequest(baseReq)) {
                uploadSession = new UploadSession(baseReq.getUrl(), files);
                UploadSession.logStart(uploadSession);
                // Copied to an effectively final local because the lambda cannot capture the
                // reassigned variable.
                UploadSession finalUploadSession = uploadSession;
                postRequest.progressListener(progress -> UploadSession.reportProgress(finalUploadSession, progress));
            }

            ApiResponse<BaseResp<Data>> response = postRequest.build().execute();
            // Requests to other paths have no session and skip result logging.
            if (uploadSession != null) {
                UploadSession.reportResponse(uploadSession, response);
            }
            return response;
        } catch (Exception exception) {
            // If the failure happened before the session was created, for example while adding
            // files, nothing is logged here and only the wrapped exception propagates.
            if (uploadSession != null) {
                UploadSession.logError(uploadSession, "upload exception", exception);
            }
            throw new RuntimeException(exception);
        }
    }

    // Exact string match on the relative path; a full URL or an added query string for the same
    // endpoint does not match.
    public static boolean isUploadRequest(BaseReq<?> request) {
        return "/mytio/chat/video/upload.tio_x".equals(request.getUrl());
    }

    // Same as executeGet but sent as a form POST.
    public static <Req extends BaseReq<Data>, Data> ApiResponse<BaseResp<Data>> executePost(Req request) {
        try {
            return ApiClient.post(request.getUrl()).params(request.getParams()).headers(request.getHeaders()).tag(request.getTag()).parser(new BaseRespParser(request.getResponseType())).build().execute();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Queued form POST with tag and cache mode, typed through bindResponseType.
    public static <Req extends BaseReq<Data>, Data> void enqueuePost(Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        bindResponseType(responseCallback, request.getResponseType());
        ApiClient.post(request.getUrl()).params(request.getParams()).headers(request.getHeaders()).tag(request.getTag()).cacheMode(request.getCacheMode()).enqueue(responseCallback);
    }

    @Deprecated
    public static <Req extends BaseReq<Data>, Data> void enqueuePostWithTag(Object obj, Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        request.setTag(obj);
        enqueuePost(request, responseCallback);
    }

    // Sends request.getBody() as the POST body along with params and headers; no tag or cache mode
    // is applied here.
    public static <Req extends BaseReq<Data>, Data> void enqueuePostBody(Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        bindResponseType(responseCallback, request.getResponseType());
        ApiClient.post(request.getUrl()).params(request.getParams()).headers(request.getHeaders()).body(request.getBody()).enqueue(responseCallback);
    }

    public static void setDebugEnabled(Boolean enable) {
        debugEnabled = enable;
    }

    // Queued multipart POST; the type is bound to the caller's callback before any wrapping, and
    // SessionCallback forwards parseResponse to that callback, so parsing still sees the type.
    public static <Req extends BaseReq<Data>, Data> void enqueueUpload(Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        ResponseCallback<BaseResp<Data>> sessionCallback;
        bindResponseType(responseCallback, request.getResponseType());
        PostRequest postRequest = ApiClient.post(request.getUrl()).params(request.getParams()).tag(request.getTag());
        TmdMap<String, File> files = request.getFileParams();
        for (Map.Entry<String, File> entry : files.entrySet()) {
            postRequest.addFile(entry.getKey(), entry.getValue());
        }

        // Only the video upload path is wrapped; the UploadSession's start time is taken here, at
        // enqueue time.
        if (isUploadRequest(request)) {
            sessionCallback = new SessionCallback<Data>(responseCallback, new UploadSession(request.getUrl(), files));
            postRequest.enqueue(sessionCallback);
        } else {
            postRequest.enqueue(responseCallback);
        }
    }

    // Adds every file of each list under its key via addFiles and logs the list size per key at
    // error level; no session logging is done.
    public static <Req extends BaseReq<Data>, Data> void enqueueUploadList(Req request, ResponseCallback<BaseResp<Data>> responseCallback) {
        bindResponseType(responseCallback, request.getResponseType());
        PostRequest postRequest = ApiClient.post(request.getUrl()).params(request.getParams()).tag(request.getTag());
        for (Map.Entry<String, List<File>> entry : request.getFileListParams().entrySet()) {
            String key = entry.getKey();
            List<File> value = entry.getValue();
            postRequest.addFiles(key, value);
            Log.e("uploadGifList", "uploadList :  size : " + value.size());
        }
        postRequest.enqueue(responseCallback);
    }

    public static AtomicLong getIdSequence() {
        return idSequence;
    }

    // The instance is created when Holder is first initialized, which the JVM does once and
    // thread-safely on the first getInstance call.
    public static class Holder {
        public static final TmdHttpClient instance = new TmdHttpClient();

        public static TmdHttpClient getInstance() {
            return instance;
        }
    }

    public static TmdHttpClient getInstance() {
        return Holder.getInstance();
    }

    // Rebuilds the shared client without a proxy and with retry on connection failure, and removes
    // its existing application interceptors before adding these.
    public TmdHttpClient() {
        this.client = ApiClient.getInstance();
        OkHttpClient.Builder builder = this.client.getClient().newBuilder();
        builder.proxy(Proxy.NO_PROXY);
        builder.retryOnConnectionFailure(true);
        builder.interceptors().clear();
        this.client.setClient(builder.build());
        Logger.setTag("tiohttp/devuser");
        // Interceptor order is header, context, optional mock, then logging; OkHttp runs
        // application interceptors in the order added, so the logger sees the headers set before
        // it.
        this.headerInterceptor = new HeaderInterceptor();
        addInterceptor(this.headerInterceptor);
        setLogEnabled(false);
        // 初始化网络请求
        init(Utils.getApp());
        // The logging interceptor is added last and left at BODY level.
        this.logInterceptor = new LoggingInterceptor("TmdHttpClient");
        this.logInterceptor.setLevel(LoggingInterceptor.PrintLevel.BODY);
        this.logInterceptor.setLogLevel(Level.INFO);
        addInterceptor(this.logInterceptor);
    }

    // Called from the constructor with Utils.getApp(); it may be called again, and each call
    // appends interceptors rather than replacing them.
    public final TmdHttpClient init(Application app) {
        application = app;
        this.client.init(app);
        addInterceptor(this.contextInterceptor = new ContextInterceptor(app));

        if (debugEnabled) {
            addInterceptor(new MockInterceptor());
        }
        return this;
    }

    // Each call builds a new OkHttpClient from the current one plus this interceptor and stores it
    // back in the shared ApiClient.
    public TmdHttpClient addInterceptor(Interceptor interceptor) {
        Preconditions.checkNotNull(interceptor, "interceptor == null");
        ApiClient apiClient = this.client;
        apiClient.setClient(apiClient.getClient().newBuilder().addInterceptor(interceptor).build());
        return this;
    }

    public static String getUserAgent() {
        return ImageUrlResolver.resolveBaseUrl();
    }

    // Does nothing until logInterceptor exists; after that it switches between full-body and no
    // request logging.
    public void setLogEnabled(boolean enable) {
        LoggingInterceptor loggingInterceptor = this.logInterceptor;
        if (loggingInterceptor != null) {
            loggingInterceptor.setLevel(enable ? LoggingInterceptor.PrintLevel.BODY : LoggingInterceptor.PrintLevel.NONE);
        }
    }
}
