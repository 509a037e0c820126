/*
 * Builds a POST for HttpResult, choosing the body in this order: a JSON string set with body, then
 * multipart when files were added, then a form of the params. Only the multipart body is wrapped
 * in ProgressBody, which counts the bytes as they are written and reports them through
 * UploadProgress.update to the listener set here and to the callback on the main thread. Files are
 * grouped by field name in the order they were added.
 */
package httprequest;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cache.CacheMode;
import httpbase.HttpResult;
import httpcallback.ResponseParser;
import httpcore.ApiClient;
import httpmodel.UploadProgress;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A POST: a JSON body when one is set, multipart when files are added (the params go as text
 * parts), else a form of the params.
 */
public class PostRequest<T> extends HttpResult<T, PostRequest<T>> {
    /**
     * Media type of the JSON body; the string is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * When set, this is the whole body: params and files are then not sent.
     */
    private String body;
    /**
     * Linked map, so fields keep the order of their first addFile; a key may hold several files,
     * and the same file may be added twice.
     */
    private final Map<String, List<File>> files = new LinkedHashMap<>();
    private UploadProgress.Listener progressListener;

    public PostRequest(String url) {
        super(url);
    }

    // The setters again with this type, so a chain on a raw PostRequest stays a PostRequest.
    @Override
    public PostRequest<T> params(Map<String, String> params) {
        return super.params(params);
    }

    @Override
    public PostRequest<T> headers(Map<String, String> headers) {
        return super.headers(headers);
    }

    @Override
    public PostRequest<T> tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public PostRequest<T> parser(ResponseParser<T> parser) {
        return super.parser(parser);
    }

    @Override
    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        return super.cacheMode(cacheMode);
    }

    public PostRequest<T> body(String json) {
        this.body = json;
        return this;
    }

    public PostRequest<T> addFile(String key, File file) {
        List<File> list = files.get(key);
        if (list == null) {
            list = new ArrayList<>();
            files.put(key, list);
        }
        list.add(file);
        return this;
    }

    /**
     * A null list throws NullPointerException in the loop.
     */
    public PostRequest<T> addFiles(String key, List<File> fileList) {
        for (File file : fileList) {
            addFile(key, file);
        }
        return this;
    }

    /** Hears the upload progress on the thread that writes the body. */
    public PostRequest<T> progressListener(UploadProgress.Listener listener) {
        this.progressListener = listener;
        return this;
    }

    @Override
    protected Request createRequest(String fullUrl) {
        RequestBody requestBody;
        if (body != null) {
            requestBody = RequestBody.create(JSON, body);
        } else if (!files.isEmpty()) {
            // The params go in as text parts first, before every file part.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    // The type is guessed from the file name, e.g. "a.png" gives image/png; an
                    // unknown extension falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
                }
            }
            // Only uploads with files report progress; JSON and form bodies are sent unwrapped.
            requestBody = new ProgressBody(multipart.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            requestBody = form.build();
        }
        return new Request.Builder().url(fullUrl).post(requestBody).build();
    }

    // Counts the bytes of an upload as they are written and reports them to the progress listener
    // and to the callback (on the main thread).
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // A fresh progress on each write, so a body written again counts from zero.
            UploadProgress progress = new UploadProgress();
            // The multipart length is the sum of its parts; when it is -1 (unknown) the fraction
            // stays 0 and no report is forced at the end.
            progress.total = contentLength();
            UploadProgress.Listener report = p -> {
                if (progressListener != null) {
                    progressListener.onProgress(p);
                }
                if (callback != null) {
                    ApiClient.getInstance().runOnMain(() -> callback.onUploadProgress(p));
                }
            };
            Sink counting = new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the underlying sink took them.
                    super.write(source, byteCount);
                    UploadProgress.update(progress, byteCount, report);
                }
            };
            // The buffering sink gathers small writes into larger chunks, so the counting sink
            // sees fewer, bigger writes.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Without this flush the last buffered bytes would reach neither the network sink nor
            // the byte count.
            buffered.flush();
        }
    }
}
