/*
 * Logs requests and answers through java.util.logging under a chosen logger name while level is
 * BODY, and passes them through untouched while it is NONE, the default. intercept writes the
 * request line, headers and text body (other bodies only by length) before the call, then the
 * code, message, address, time taken and up to MAX_BODY of a text answer after it. Failed calls
 * are logged and rethrown. isText decides from the media type which bodies are printed.
 */
package httpinterceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer through java.util.logging: with BODY the address, headers and
 * text bodies (multipart bodies are only sized); with NONE nothing.
 */
public class LoggingInterceptor implements Interceptor {

    public enum PrintLevel {
        NONE, BODY
    }

    /**
     * Cap on the answer text copied by peekBody: an answer longer than 64 KiB is logged cut off,
     * while the body the caller reads stays whole.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    /**
     * Volatile so that a level set from another thread applies to the next request.
     */
    private volatile PrintLevel level = PrintLevel.NONE;
    private Level logLevel = Level.INFO;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setLevel(PrintLevel level) {
        this.level = level;
    }

    public void setLogLevel(Level logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE the request goes on with no text built and no body copied.
        if (level == PrintLevel.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        RequestBody body = request.body();
        if (body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                // Writes the body once more into a scratch buffer only to read it; the real send
                // writes it again.
                body.writeTo(buffer);
                out.append(buffer.readString(StandardCharsets.UTF_8));
            } else {
                // contentLength can be -1 when the body's size is unknown, which prints as
                // "(-1-byte body)".
                out.append("(").append(body.contentLength()).append("-byte body)");
            }
        }
        logger.log(logLevel, out.toString());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(logLevel, "<-- HTTP FAILED: " + e);
            // Rethrown after logging so that the caller still sees the failure.
            throw e;
        }
        // nanoTime difference turned into milliseconds, e.g. 250000000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        String text = response.body() != null && isText(response.body().contentType())
                ? response.peekBody(MAX_BODY).string() : "";
        logger.log(logLevel, "<-- " + response.code() + ' ' + response.message() + ' ' + request.url()
                + " (" + tookMs + "ms)\n" + text);
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("xml") || subtype.contains("html");
    }
}
