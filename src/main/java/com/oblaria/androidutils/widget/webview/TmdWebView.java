/*
 * Configures a WebView with JavaScript and DOM storage enabled. setListener installs clients that
 * pass page start, page finish, title and progress events to one WebViewCallback. release tears
 * the view down in a fixed order and must be the last call made on it.
 */
package com.oblaria.androidutils.widget.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import web.WebViewCallback;

/**
 * The WebView of the simple browser: JavaScript and DOM storage on, links open inside it, and its
 * page events go to one WebViewCallback.
 */
public class TmdWebView extends WebView {

    public TmdWebView(Context context) {
        this(context, null);
    }

    public TmdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Each call replaces both clients, so only the most recent callback receives events. The
     * callback is used without a check, so it must not be null.
     */
    public void setListener(WebViewCallback callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The super call keeps WebViewClient's default handling before the callback runs.
                super.onPageStarted(view, url, favicon);
                callback.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                callback.onPageFinished(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                callback.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                callback.onProgressChanged(view, newProgress);
            }
        });
    }

    /** Stops the page and frees the WebView; it is not used afterwards. */
    public void release() {
        // Loading stops first, so no more page events arrive while the clients are being swapped.
        stopLoading();
        // A plain client replaces the one holding the callback, so late events no longer reach it.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(null);
        removeAllViews();
        // destroy runs last, after the child views are removed.
        destroy();
    }
}
