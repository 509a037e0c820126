package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.just.agentweb.filechooser.FileChooser;

/**
 * Stand-in for AgentWeb (core): puts a WebView, with a progress line and an optional main-frame
 * error view, into the given parent; chains the caller's middleware, AgentWeb's own client
 * (errors, links to other apps, file choosing) and the caller's clients; loads the URL and goes
 * back, reloads, clears the cache and follows the page's lifecycle.
 */
public class AgentWeb {

    /**
     * This stub's SecurityType has only STRICT_CHECK, while AgentWeb's enum also has
     * DEFAULT_CHECK.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    public interface WebCreator {
        WebView getWebView();
    }

    /**
     * This stub's loader offers only loadUrl and reload, while AgentWeb's IUrlLoader also has
     * overloads with headers, and methods to stop loading, post a URL and load raw data.
     */
    public interface IUrlLoader {
        void loadUrl(String url);

        void reload();
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    final Activity activity;
    final boolean interceptUnknownUrl;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final AbsAgentWebUIController uiController;
    private final PermissionInterceptor permissionInterceptor;
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final int errorLayoutRes;
    private final int errorClickViewId;
    private View errorView;
    private boolean mainFrameError;

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        interceptUnknownUrl = builder.interceptUnknownUrl;
        openOtherPageWays = builder.openOtherPageWays;
        permissionInterceptor = builder.permissionInterceptor;
        errorLayoutRes = builder.errorLayoutRes;
        errorClickViewId = builder.errorClickViewId;
        uiController = builder.uiController != null ? builder.uiController : new AbsAgentWebUIController() {
        };
        uiController.bindActivity(activity);

        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int color = builder.indicatorColor == -1 ? Color.parseColor("#1AAD19") : builder.indicatorColor;
            indicator.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (builder.parentLayoutParams != null) {
            builder.parent.addView(frame, builder.parentIndex, builder.parentLayoutParams);
        } else {
            builder.parent.addView(frame, builder.parentIndex);
        }

        IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(webView, (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            });
        }

        DefaultWebClient defaultWebClient = new DefaultWebClient(this);
        defaultWebClient.setNext(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        if (builder.middlewareWebClient != null) {
            builder.middlewareWebClient.setNext(defaultWebClient);
            webView.setWebViewClient(builder.middlewareWebClient);
        } else {
            webView.setWebViewClient(defaultWebClient);
        }
        MiddlewareWebChromeBase defaultChromeClient = new DefaultChromeClient();
        defaultChromeClient.setNext(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());
        if (builder.middlewareWebChrome != null) {
            builder.middlewareWebChrome.setNext(defaultChromeClient);
            webView.setWebChromeClient(builder.middlewareWebChrome);
        } else {
            webView.setWebChromeClient(defaultChromeClient);
        }
    }

    /**
     * AgentWeb's own chrome client: drives the progress line and opens the file chooser.
     */
    private class DefaultChromeClient extends MiddlewareWebChromeBase {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
            if (permissionInterceptor != null && permissionInterceptor.intercept(view.getUrl(), permissions, "Storage")) {
                return false;
            }
            return FileChooser.open(activity, params, callback);
        }
    }

    void onPageStarted() {
        mainFrameError = false;
    }

    void onPageFinished() {
        if (!mainFrameError && errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    void onMainFrameError() {
        mainFrameError = true;
        // With no error layout set, this stub shows no error view at all, while AgentWeb falls
        // back to its own built-in error page.
        if (errorLayoutRes == 0 || errorLayoutRes == -1) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutRes, frame, false);
            frame.addView(errorView);
            View clickView = errorClickViewId == -1 ? errorView : errorView.findViewById(errorClickViewId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    webView.reload();
                });
            }
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                webView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    /**
     * Steps back through the page history; false when there is nothing to go back to.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        int parentIndex;
        ViewGroup.LayoutParams parentLayoutParams;
        int indicatorColor = -1;
        int indicatorHeightDp;
        IAgentWebSettings settings;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        AbsAgentWebUIController uiController;
        int errorLayoutRes;
        int errorClickViewId = -1;
        MiddlewareWebChromeBase middlewareWebChrome;
        MiddlewareWebClientBase middlewareWebClient;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.parentIndex = index;
            this.parentLayoutParams = layoutParams;
            return this;
        }

        /** color -1 is the default color; the height is in dp. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /**
         * This stub ignores the security type, while AgentWeb stores it and uses it when it checks
         * the JavaScript interfaces added to the page.
         */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AbsAgentWebUIController uiController) {
            this.uiController = uiController;
            return this;
        }

        /** clickViewId -1 makes the whole error view reload the page when clicked. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayoutRes = layoutRes;
            this.errorClickViewId = clickViewId;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
