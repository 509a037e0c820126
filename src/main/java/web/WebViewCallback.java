package web;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a browser screen hears from its TmdWebView: the page's title, the load progress, and the
 * start and end of each page.
 */
public interface WebViewCallback {
    void onReceivedTitle(WebView webView, String title);

    void onProgressChanged(WebView webView, int progress);

    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap favicon);
}
