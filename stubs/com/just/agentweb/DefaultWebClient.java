package com.just.agentweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * Stand-in for AgentWeb's DefaultWebClient: the client behind the middleware in AgentWeb's chain.
 * It shows the main-frame error view, handles links of other schemes (other apps) as its
 * OpenOtherPageWays says, and passes everything on to the caller's client.
 */
public class DefaultWebClient extends MiddlewareWebClientBase {

    public enum OpenOtherPageWays {
        /** Ask the user before opening another app. */
        ASK
    }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleOtherScheme(view, url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleOtherScheme(view, request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.onPageStarted();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.onPageFinished();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        agentWeb.onMainFrameError();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.onMainFrameError();
        }
        super.onReceivedError(view, request, error);
    }

    /**
     * Web schemes load in the page. Any other link, when unknown URLs are intercepted, never loads
     * in the page: an app that handles it is opened as the ways say.
     */
    private boolean handleOtherScheme(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "javascript":
            case "data":
            case "blob":
                return false;
        }
        if (!agentWeb.interceptUnknownUrl) {
            return false;
        }
        final Intent intent;
        try {
            intent = "intent".equals(scheme) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return true;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (agentWeb.activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return true;
        }
        Runnable open = () -> {
            try {
                agentWeb.activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        };
        if (agentWeb.openOtherPageWays == OpenOtherPageWays.ASK) {
            agentWeb.uiController.onOpenPagePrompt(view, url, open);
        } else {
            open.run();
        }
        return true;
    }
}
