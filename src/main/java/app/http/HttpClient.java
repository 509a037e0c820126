package app.http;

/**
 * Cancels the HTTP calls that were tagged with an owner (a model or presenter).
 */
public final class HttpClient {

    public static void cancel(Object tag) {
        TmdHttpClient.cancel(tag);
    }
}
