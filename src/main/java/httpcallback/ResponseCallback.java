package httpcallback;

import httpbase.HttpResult;
import httpmodel.ApiResponse;
import httpmodel.Logger;
import httpmodel.UploadProgress;

/**
 * Events of one asynchronous request, in order: onStart, onRequest, progress, then onSuccess
 * (or onCacheSuccess) or onFailure, and last onComplete. All but parseResponse run on the main
 * thread. Each event does nothing unless overridden, except that a failure's error is logged.
 */
public interface ResponseCallback<T> extends ResponseParser<T> {

    default void onStart() {
    }

    default void onRequest(HttpResult<T, ? extends HttpResult> request) {
    }

    default void onUploadProgress(UploadProgress progress) {
    }

    default void onDownloadProgress(UploadProgress progress) {
    }

    default void onSuccess(ApiResponse<T> response) {
    }

    /** The request failed and the answer kept from an earlier success is given instead. */
    default void onCacheSuccess(ApiResponse<T> response) {
    }

    default void onFailure(ApiResponse<T> response) {
        if (response.getError() != null) {
            Logger.e(response.getError());
        }
    }

    default void onComplete(ApiResponse<T> response) {
    }
}
