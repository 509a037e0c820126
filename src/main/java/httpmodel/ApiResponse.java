/*
 * Holds the result of one call, made only through success or failure. A result counts as
 * successful exactly when no error was set, so a success with a null body is still successful. The
 * HTTP code and message come from the raw answer, -1 and null when there was none.
 */
package httpmodel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The outcome of one request: the parsed body on success, otherwise the error. The HTTP code is
 * -1 when no answer came back.
 */
public class ApiResponse<T> {
    /**
     * Stays null in a failure.
     */
    private T body;
    private Throwable error;
    private boolean fromCache;
    private Call call;
    private Response rawResponse;

    public static <T> ApiResponse<T> success(boolean fromCache, T body, Call call, Response rawResponse) {
        ApiResponse<T> response = new ApiResponse<>();
        response.fromCache = fromCache;
        response.body = body;
        response.call = call;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> ApiResponse<T> failure(boolean fromCache, Call call, Response rawResponse, Throwable error) {
        ApiResponse<T> response = new ApiResponse<>();
        response.fromCache = fromCache;
        response.call = call;
        response.rawResponse = rawResponse;
        response.error = error;
        return response;
    }

    /**
     * Judged by the error alone, not by the HTTP code.
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public T getBody() {
        return body;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public int getHttpCode() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String getHttpMessage() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Call getCall() {
        return call;
    }

    public Response getRawResponse() {
        return rawResponse;
    }
}
