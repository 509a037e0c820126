/*
 * Loads the apply list over HTTP and turns the wrapped response into callback results. A GET
 * request tagged with this loader is queued. A network failure reports its error message. Fresh
 * and cached responses both unwrap BaseResp and call onSuccess with its data, or onError with the
 * server message.
 */
package app.apply;

import cache.CacheMode;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.ApplyListReq;
import com.oblaria.httpclient.model.response.ApplyListResp;

import httpmodel.ApiResponse;

public class ApplyListRequester extends ApplyListLoader {

    @Override
    public void loadApplyList(final Callback<ApplyListResp> callback) {
        BaseReq baseReq = new ApplyListReq();
        baseReq.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        // The tag is this loader, the key that the HTTP client's cancel call takes elsewhere in
        // the app.
        TmdHttpClient.enqueueGetWithTag(this, baseReq, new TypeResolvingParser<BaseResp<ApplyListResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<ApplyListResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(final ApiResponse<BaseResp<ApplyListResp>> response) {
                BaseResp<ApplyListResp> baseResp = response.getBody();
                ApplyListResp data = baseResp.getData();

                // A body whose data is null is treated as a failure, and the server's msg is
                // passed on instead.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(baseResp.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(ApiResponse<BaseResp<ApplyListResp>> response) {
                super.onCacheSuccess(response);
                // Cached responses reuse the fresh-response path, so the callback cannot tell them
                // apart.
                onSuccess(response);
            }

        });
    }
}
