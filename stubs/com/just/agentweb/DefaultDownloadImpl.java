package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import download.DownloadCallbacks;
import download.DownloadTask;
import download.FileDownloader;

/**
 * Stand-in for AgentWeb's DefaultDownloadImpl: the WebView's download listener. Unless the
 * permission interceptor stops it, a download the page starts becomes a task of the download
 * library (createResourceRequest) that is then run (taskEnqueue); both may be overridden.
 */
public class DefaultDownloadImpl implements DownloadListener {

    public final Activity activity;
    public final WebView webView;
    public final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.webView = webView;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (permissionInterceptor != null
                && permissionInterceptor.intercept(url, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        taskEnqueue(createResourceRequest(url));
    }

    public DownloadTask createResourceRequest(String url) {
        return FileDownloader.with(activity).url(url);
    }

    public void taskEnqueue(DownloadTask task) {
        task.addCallback(new DownloadCallbacks());
    }
}
