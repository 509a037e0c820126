/*
 * Implements the GIF data source with HTTP requests, each tagged with this model and adapting the
 * HTTP callback to the caller's Callback. Fetch and delete are posted as request objects, while
 * upload goes through the client's list-upload queue. Start, success and failure map to onStart,
 * onSuccess and onError. Delete and upload signal onFinish from onRequest, and the fetch adapter
 * has no onFinish call.
 */
package app.gif;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http2.SimpleResponseCallback;
import app.log.AppLogger;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.GifDeleteReq;
import com.oblaria.httpclient.model.request.GifListReq;
import com.oblaria.httpclient.model.request.UploadGifBatchReq;
import com.oblaria.httpclient.model.response.GifListResp;

import java.io.File;
import java.util.List;

import httpmodel.UploadProgress;

import httpbase.HttpResult;

public class GifRemoteModel extends GifModel {

    @Override
    public void deleteGif(String id, Callback<Boolean> callback) {
        BaseReq<Boolean> req = new GifDeleteReq(id);
        req.setTag(this);
        req.post(new SimpleResponseCallback<Boolean>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onRequest(HttpResult<BaseResp<Boolean>, ? extends HttpResult> result) {
                // For delete, onFinish is driven by onRequest, separately from the success and
                // failure callbacks.
                callback.onFinish();
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void fetchGifs(int page, Callback<GifListResp> callback) {
        // The page number is sent as its decimal string, so page 3 becomes "3", alongside the
        // fixed string "60".
        BaseReq<GifListResp> req = new GifListReq(page + "", "60");
        req.setTag(this);
        req.post(new SimpleResponseCallback<GifListResp>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(GifListResp result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void uploadGifs(List<File> list, Callback<String> callback) {
        // One batch request holds all the files and is sent through enqueueUploadList instead of
        // post.
        BaseReq req = new UploadGifBatchReq(list);
        req.setTag(this);
        TmdHttpClient.enqueueUploadList(req, new BaseResponseCallback<String>() {

            @Override
            public void onUploadProgress(UploadProgress progress) {
                // Progress is only logged and is not passed to the caller's Callback.
                super.onUploadProgress(progress);
                AppLogger.e("uploadProgress: " + progress);
            }

            @Override
            public void onStart() {
                super.onStart();
                callback.onStart();
            }

            @Override
            public void onRequest(HttpResult<BaseResp<String>, ? extends HttpResult> result) {
                // Runs the base handling first, then signals onFinish to the caller.
                super.onRequest(result);
                AppLogger.e("正在上传中...");
                callback.onFinish();
            }

            @Override
            public void onFailure(String msg) {
                // A failure is logged, then passed to the caller as onError with the same message.
                AppLogger.e("上传出错: " + msg);
                callback.onError(msg);
            }

            @Override
            public void onSuccess(String s) {
                // Success is logged and then passed on with the server's string result.
                AppLogger.e("上传完成: " + s);
                callback.onSuccess(s);
            }
        });
    }
}
