package httpcallback;

import okhttp3.Response;

/**
 * Turns the raw answer into the value a request returns. Runs on the thread the answer arrived on.
 */
public interface ResponseParser<T> {
    T parseResponse(Response response) throws Throwable;
}
