package com.oblaria.httpclient.model;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import app.http.TmdHttpClient;
import cache.CacheMode;
import httpcallback.ResponseCallback;
import httpmodel.ApiResponse;

/**
 * One request to the server: its path (from getPath() or getUrl(), joined to the base address when
 * sent), params, files, JSON body and the type of its answer's data. post and get send it through
 * TmdHttpClient.
 */
public abstract class BaseReq<Data> {
    private Object tag;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    /** BaseResp of the data type, e.g. new TypeToken<BaseResp<UserCurrResp>>(){}.getType(). */
    public abstract Type getResponseType();

    public String getPath() {
        return null;
    }

    public String getUrl() {
        return getPath();
    }

    public TmdMap<String, String> getParams() {
        return TmdMap.newParamMap();
    }

    public TmdMap<String, String> getHeaders() {
        return TmdMap.newParamMap();
    }

    /** A JSON body; when it is not null the request is sent as JSON instead of params. */
    public String getBody() {
        return null;
    }

    public TmdMap<String, File> getFileParams() {
        return new TmdMap<>();
    }

    public TmdMap<String, List<File>> getFileListParams() {
        return new TmdMap<>();
    }

    public Object getTag() {
        return tag;
    }

    /** The tag by which TmdHttpClient.cancel stops the request, usually its caller. */
    public BaseReq<Data> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** POSTs in the background: as JSON with a body, as multipart with files, else as a form. */
    public void post(ResponseCallback<BaseResp<Data>> callback) {
        if (getBody() != null) {
            TmdHttpClient.enqueuePostBody(this, callback);
        } else if (!getFileParams().isEmpty()) {
            TmdHttpClient.enqueueUpload(this, callback);
        } else if (!getFileListParams().isEmpty()) {
            TmdHttpClient.enqueueUploadList(this, callback);
        } else {
            TmdHttpClient.enqueuePost(this, callback);
        }
    }

    /** GETs in the background, the params in the query string. */
    public void get(ResponseCallback<BaseResp<Data>> callback) {
        TmdHttpClient.enqueueGet(this, callback);
    }

    /** POSTs on the calling thread. */
    public ApiResponse<BaseResp<Data>> post() {
        return TmdHttpClient.executePost(this);
    }
}
