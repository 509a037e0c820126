package cache;

/**
 * How a request uses the response cache of ApiClient.
 */
public enum CacheMode {
    /** Always asks the server; nothing is cached. */
    NO_CACHE,
    /** Asks the server and keeps the answer; when the request fails, the kept answer is used. */
    REQUEST_FAILED_READ_CACHE
}
