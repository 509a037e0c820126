package web;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * Client middleware that logs URL loading and errors, always deferring to the base class so the
 * rest of the chain still runs.
 */
public class LoggingWebClient extends MiddlewareWebClientBase {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("Info", "shouldOverrideUrlLoading:" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.i("Info", "shouldOverrideUrlLoading:" + request.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.i("Info", "onReceivedError:" + request.getUrl() + " " + error.getErrorCode());
            super.onReceivedError(view, request, error);
        }
    }
