/*
 * WebChrome middleware that logs JavaScript alerts and page progress under the "Info" tag, then
 * defers to the base behavior.
 */
package web;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class LoggingWebChromeClient extends MiddlewareWebChromeBase {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Only the page URL is logged, not the alert message.
            Log.i("Info", "onJsAlert:" + url);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Logged on every progress update, without the progress value.
            Log.i("Info", "onProgressChanged:");
        }
    }
