/*
 * Opens the URL passed in the launching intent inside an AgentWeb-managed WebView, under a title
 * bar with the page title, a back button and a popup menu for sharing, external browser, copying
 * the URL, clearing cache and reloading. onCreate builds the AgentWeb from the client fields, a
 * permission interceptor that only logs, two middleware clients, and custom settings whose
 * downloader creates resumable, retried download tasks. The activity registers itself as the file
 * compress engine, so file-chooser picks come back through compressFile, which re-encodes images
 * on a background pool and returns URIs on the UI thread. The back button and divider are hidden
 * while the launch URL is showing. The lifecycle callbacks pass pause, resume and destroy on to
 * the WebView, and pause and resume turn JavaScript off and on.
 */
package com.base.chat.feature.browser.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.FileCompressor;
import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivity;
import app.binding.WebTitleBarBinding;
import com.blankj.utilcode.util.ClipboardUtils;
import app.common2.FileSizeFormatter;
import app.toast.ToastHelper;

import app.log.AppLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import download.DownloadCallbacks;
import download.DownloadInfo;
import download.DownloadTask;
import download.Download;
import download.FileDownloader;

import webui.WebUiController;


import compress.ImageCompressor;


import web.LoggingWebChromeClient;
import web.LoggingWebClient;

/**
 * Implements FileCompressEngine so it can be registered with the FileCompressor singleton in
 * onCreate, and OnClickListener for the title-bar buttons.
 */
public class TmdWebActivity extends BaseBindingActivity<WebTitleBarBinding> implements FileCompressor.FileCompressEngine, View.OnClickListener {


    /**
     * Null until onCreate builds it; menu, share and cache actions read the current page URL and
     * controls through it.
     */
    public AgentWeb agentWeb;
    public MiddlewareWebClientBase middlewareWebClient;
    public MiddlewareWebChromeBase middlewareWebChrome;
    /**
     * Created on the first showMoreMenu call, anchored to the view passed then, and reused for
     * every later call.
     */
    public PopupMenu popupMenu;

    @Override
    public int getLayoutId() {
        return R.layout.tmd_web_activity;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; the scale-up animation
     * grows from btn's own bounds, starting at its top-left corner with its full width and height.
     * The URL travels under "url_key", which getTargetUrl reads back.
     */
    public static void launch(Context context, View btn, String url) {
        Intent intent = new Intent();
        intent.setClass(context, TmdWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url_key", url);

        ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(btn, btn.getWidth(), btn.getHeight(), 0, 0).toBundle());
    }

    public WebViewClient webViewClient = new WebViewClient() {

        // Keyed by URL, so starting the same URL again overwrites its earlier start time;
        // onPageFinished uses it to log load duration.
        public HashMap<String, Long> pageStartTimes = new HashMap<>();

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Serializes the hit-test result with Gson only to log what was tapped.
            Log.i("TmdWebActivity", "view:" + new Gson().toJson(view.getHitTestResult()));
            Log.i("TmdWebActivity", "mWebViewClient shouldOverrideUrlLoading:" + url);
            // swallow intent links that target the Youku app
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.i("TmdWebActivity", "mUrl:" + url + " onPageStarted  target:" + getTargetUrl());
            pageStartTimes.put(url, System.currentTimeMillis());
            if (url.equals(getTargetUrl()) || url.equals(getTargetUrl() + "/")) {
                setToolbarVisibility(TmdWebActivity.this, View.GONE);
            } else {
                setToolbarVisibility(TmdWebActivity.this, View.VISIBLE);
            }

        }

        @Override
        public void onPageFinished(WebView view, String mUrl) {
            super.onPageFinished(view, mUrl);
            // Turns automatic image loading back on if it was off when the page finished.
            if ( ! agentWeb.getWebCreator().getWebView().getSettings().getLoadsImagesAutomatically()) {
                agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
            }

            // Elapsed time is logged only when a start was recorded for this exact URL string; a
            // load that finishes under a different URL than it started with has no entry and logs
            // nothing.
            if (pageStartTimes.get(mUrl) != null)
                Log.i("TmdWebActivity",
                        "  page mUrl:" + mUrl + "  used time:" + (System.currentTimeMillis() - pageStartTimes.get(mUrl)));
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // pages whose certificate cannot be verified are not loaded
            if (handler != null)
            {
                handler.cancel();
            }
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only error code 404 is handled here: a javascript: URL replaces the page body's
            // innerHTML with a fixed message.
            switch (errorCode) {
                case 404:
                    view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
                    break;
            }

        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            AppLogger.log("TmdWeb : title=" + title);
            // The title is written only when the view binding exists.
            if (binding != null)
                binding.tvTitle.setText(title);
        }

    };

    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String mUrl, String[] permissions, String action) {
            Log.i("TmdWebActivity", "mUrl:" + mUrl + "  permission:" + new Gson()
                    .toJson(permissions) + " action:" + action);
            // Returning false does not intercept the permission request, so AgentWeb handles it as
            // usual; this hook only logs the URL, permissions and action.
            return false;
        }
    };
    public PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Each handled item returns true to consume the click; any other id returns false. The
            // URL-based actions use the WebView's current URL, not the launch URL.
            switch (item.getItemId()) {

                case R.id.share_website:
                    shareWebsite(TmdWebActivity.this);
                    return true;
                case R.id.default_browser:
                    if (agentWeb != null) {
                        openInDefaultBrowser(TmdWebActivity.this, agentWeb.getWebCreator().getWebView().getUrl());
                    }
                    return true;
                case R.id.copy:
                    if (agentWeb != null) {
                        final String url = agentWeb.getWebCreator().getWebView().getUrl();
                        if ( ! TextUtils.isEmpty(url)) {
                            ClipboardUtils.copyText(url);
                            ToastHelper.showShort("复制成功：" + url);
                        } else {
                            ToastHelper.showShort("网址为空");
                        }
                    }
                    return true;
                case R.id.default_clean:
                    cleanCache(TmdWebActivity.this);
                    return true;
                case R.id.refresh:
                    if (agentWeb != null) {
                        agentWeb.getUrlLoader().reload(); // 刷新
                    }
                    return true;

            }
            return false;
        }
    };


    /**
     * Stores the client in middlewareWebClient as well as returning it; onCreate calls this once
     * while building AgentWeb.
     */
    public MiddlewareWebClientBase createMiddlewareWebClient() {
        return this.middlewareWebClient = new LoggingWebClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // only main-frame errors with a known error code are passed on
                if (request.isForMainFrame()) {
                    // Sub-frame errors and main-frame errors with code -1 stop here and are not
                    // passed further down the middleware chain.
                    if (error.getErrorCode() != -1)
                        super.onReceivedError(view, request, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TmdWebActivity", "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);
                // Returns exactly what the superclass decides; the branch only surrounds that call
                // with logging.
                if (super.shouldOverrideUrlLoading(view, url))
                    return true;
                return false;
            }
        };
    }

    public MiddlewareWebChromeBase createMiddlewareWebChrome() {
        return this.middlewareWebChrome = new LoggingWebChromeClient() {
        };
    }

    /**
     * The inner agentWeb field shadows the activity's field. setDownloader reads the permission
     * interceptor from this inner field, which only bindAgentWebSupport fills.
     */
    public IAgentWebSettings createAgentWebSettings() {
        return new AbsAgentWebSettings() {
            public AgentWeb agentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWebSupport) {
                this.agentWeb = agentWebSupport;
            }

            /**
             * 使用自定义下载器：支持断点续传与重试，并监听下载进度与结果。
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The downloadListener passed in is not used; a DefaultDownloadImpl subclass bound
                // to this activity and WebView is installed in its place.
                return super.setDownloader(webView, new DefaultDownloadImpl(TmdWebActivity.this.getActivity(), webView, agentWeb.getPermissionInterceptor()) {
                    @Override
                    public DownloadTask createResourceRequest(final String url) {
                        // Each download can resume after interruption, retries up to 5 times and
                        // has a timeout of 100_000 ms, which is 100 seconds.
                        return FileDownloader.with(Utils.getApp())
                                .url(url)
                                .defaults().basicAuth("", "")
                                .resumable(true)
                                .options()
                                .retries(5)
                                .buildWithTimeout(100_000L);
                    }

                    @Override
                    public void taskEnqueue(DownloadTask task) {
                        // Every callback only delegates to its superclass, giving a place to react
                        // to start, progress and result.
                        task.addCallback(new DownloadCallbacks() {
                            @Override
                            public boolean onResult(Throwable throwable, Uri uri, String url, DownloadInfo downloadInfo) {
                                return super.onResult(throwable, uri, url, downloadInfo);
                            }

                            @Download.UiThread
                            @Override
                            public void onProgress(String url, long download, long total, long speedBytePerSecond) {
                                super.onProgress(url, download, total, speedBytePerSecond);
                            }

                            @Override
                            public void onStart(String url, String mimetype, String filename, String path, long mDownloadInfo, DownloadInfo downloadInfo) {
                                super.onStart(url, mimetype, filename, path, mDownloadInfo, downloadInfo);

                            }
                        });


                    }


                });
            }
        };
    }

    /**
     * The four static helpers that follow each forward to an instance method, so the anonymous
     * listeners can pass TmdWebActivity.this.
     */
    public static void openInDefaultBrowser(TmdWebActivity webActivity, String url) {
        webActivity.openExternal(url);
    }

    public static void setToolbarVisibility(TmdWebActivity webActivity, int visibility) {
        webActivity.setButtonsVisibility(visibility);
    }

    public static void cleanCache(TmdWebActivity webActivity) {
        webActivity.clearWebCache();
    }

    public static void shareWebsite(TmdWebActivity webActivity) {
        webActivity.shareUrl();
    }

    /**
     * A missing or empty extra shows a toast and yields "", so onCreate would load an empty URL.
     * The toast appears on every call, including those from onPageStarted.
     */
    public String getTargetUrl() {
        String mUrl = getIntent().getStringExtra("url_key");
        if (TextUtils.isEmpty(mUrl)) {
            ToastHelper.showShort("网址为空");
            mUrl = "";
        }
        return mUrl;
    }

    public final void openExternal(String url) {
        try {
            if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
                ToastHelper
                        .showShort(url + " 该链接无法使用浏览器打开。");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri cotnentUrl = Uri.parse(url);
            intent.setData(cotnentUrl);
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper
                    .showShort(url + " 该链接无法使用浏览器打开。");
        }
    }

    public final void setButtonsVisibility(int visibility) {
        // Only the back icon and divider change; the other title-bar views keep their visibility.
        if (this.binding != null) {
            binding.ivBack.setVisibility(visibility);
            binding.divider.setVisibility(visibility);
        }
    }

    public final void showMoreMenu(View btnMore) {
        if (popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), btnMore);
            popupMenu.inflate(R.menu.tmd_web_toolbar_menu);
            popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        }
        popupMenu.show();
    }

    /**
     * 清理缓存
     */
    public final void clearWebCache() {
        // Clears AgentWeb's cache and then AgentWeb's disk cache for the app context. Nothing
        // happens, and no toast is shown, if the WebView has not been built.
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            ToastHelper.showShort("已清理缓存");
            AgentWebConfig.clearDiskCache(Utils.getApp());
        }
    }

    /**
     * 分享
     */
    public final void shareUrl() {
        // Sends the current page URL as plain text through a system chooser. An empty URL shows a
        // toast, and any exception is only printed.
        try {
            final String url = agentWeb.getWebCreator().getWebView().getUrl();
            if ( ! TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", url);
                intent.setType("text/plain");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "请选择分享方式"));
            } else {
                ToastHelper.showShort("网址为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void compressFile(String type, Uri[] uris, ValueCallback<Uri[]> callback) {
        Log.e("TmdWebActivity", "compressFile type:" + type);
        // The "system" type hands the picked URIs back unchanged. Every early return below also
        // returns the original URIs, so the callback still gets a value when there is nothing to
        // compress or paths cannot be resolved.
        if ("system".equals(type)) {
            callback.onReceiveValue(uris);
        } else {
            if (uris == null || uris.length == 0) {
                callback.onReceiveValue(uris);
                return;
            }
            String[] paths = AgentWebUtils.uriToPath(getActivity(), uris);
            if (paths == null || paths.length == 0) {
                callback.onReceiveValue(uris);
                return;
            }
            // Compression runs on AsyncTask's shared thread pool so file I/O stays off the calling
            // thread; the result is posted back to the UI thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> compressImagesAndDeliver(paths, uris, callback));
        }
    }

    /**
     * This helper and the next one both pass the array straight to the callback; one is used for
     * compressed results and the other for the fallback originals.
     */
    public static void deliverUris(ValueCallback<Uri[]> call, Uri[] uris) {
        call.onReceiveValue(uris);
    }

    public static void deliverOriginalUris(ValueCallback<Uri[]> cb, Uri[] originUris) {
        cb.onReceiveValue(originUris);
    }

    /**
     * targetUris is filled index by index in step with realPaths, and originUris[i] is used for
     * the same i, so the paths must match the URIs one to one and in the same order. The MIME type
     * is guessed from the file extension only.
     */
    public static void compressImagesAndDeliver(String[] realPaths, Uri[] originUris, ValueCallback<Uri[]> callback) {
        try {
            Uri[] targetUris = new Uri[realPaths.length];
            for (int i = 0; i < realPaths.length; i++) {
                final String filePath = realPaths[i];
                final String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileSizeFormatter.getFileExtension(filePath));

                // For images, a compressed copy at quality 100 is written into AgentWeb's file
                // directory and a URI for that copy replaces the original. Any other type keeps
                // its original URI.
                if ( ! TextUtils.isEmpty(type) && type.startsWith("image")) {
                    File originalFile = new File(filePath);
                    File file = ImageCompressor //压缩图片
                            .with(Utils.getApp())
                            .quality(100)
                            .outputDir(AgentWebUtils.getAgentWebFilePath(Utils.getApp())).compress(filePath);
                    Log.e("TmdWebActivity", "原文件大小：" + formatFileSize(originalFile.length()));
                    Log.e("TmdWebActivity", "压缩后文件大小：" + formatFileSize(file.length()));
                    targetUris[i] = AgentWebUtils.getUriFromFile(Utils.getApp(), file);
                } else {
                    targetUris[i] = originUris[i];
                }
            }
            AgentWebUtils.runInUiThread(() -> deliverUris(callback, targetUris));
        } catch (IOException e) {
            e.printStackTrace();
            AgentWebUtils.runInUiThread(() -> deliverOriginalUris(callback, originUris));
        }
    }

    /**
     * Uses binary units: 1024 bytes per KB, 1048576 (1024²) per MB, 1073741824 (1024³) per GB,
     * with one decimal place. For example 500 gives "500.0B", 1536 gives "1.5KB" and 3145728 gives
     * "3.0MB". A negative size returns an error message instead of a number, and the decimal
     * separator follows the default locale.
     */
    public static String formatFileSize(long size) {
        if (size < 0) {
            return "shouldn't be less than zero!";
        }

        if (size < 1024L) {
            return String.format(Locale.getDefault(), "%.1fB", (double) size);
        } else {
            if (size < 1048576L) {
                return String.format(Locale.getDefault(), "%.1fKB", size / 1024.0);
            } else {
                if (size < 1073741824L) {
                    return String.format(Locale.getDefault(), "%.1fMB", size / 1048576.0);
                } else {
                    return String.format(Locale.getDefault(), "%.1fGB", size / 1073741824.0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clicks from these title-bar views reach onClick, which dispatches by view id.
        binding.ivBack.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        // Strict security checking, asking before opening other pages and intercepting unknown URL
        // schemes are all set before createAgentWeb. ready().go() then starts loading the intent's
        // URL.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.rootLayout, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setAgentWebWebSettings(createAgentWebSettings())
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new WebUiController(getActivity()))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(createMiddlewareWebChrome())
                .useMiddlewareWebClient(createMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getTargetUrl());
        // Registering this activity with the FileCompressor singleton is what routes file-chooser
        // results into compressFile.
        FileCompressor.getInstance().registerFileCompressEngine(this);
        // The back button starts hidden; onPageStarted then shows or hides it for each page.
        this.setButtonsVisibility(View.GONE);
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        int sdk = Build.VERSION.SDK_INT;
        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTP sub-resources can load inside
        // HTTPS pages. It is applied only on API levels above 21.
        if (sdk > 21) {
            agentWeb.getWebCreator().getWebView().getSettings().setMixedContentMode(0);
        }
        // Network images are allowed, matching the automatic image loading turned on above.
        agentWeb.getWebCreator().getWebView().getSettings().setBlockNetworkImage(false);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new configuration and its layout direction; the activity is not otherwise
        // adjusted here.
        int direction = newConfig.getLayoutDirection();
        AppLogger.log("TmdWebActivity" + " onConfigurationChanged----------" + " newConfig " + newConfig.toString() + "direction " + direction);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.base.social.R.id.iv_back:
                // Goes back in WebView history when it can; with no history left, the activity
                // finishes.
                if ( ! agentWeb.back()) {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_more:
                showMoreMenu(v);
                break;

        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy, and any exception during that teardown
        // is only printed, so the superclass call still runs.
        try {
            if (agentWeb != null) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to AgentWeb first, for example the back key moving back in page history;
        // only unhandled keys reach the default activity handling.
        return agentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        if (null != agentWeb && agentWeb.getWebCreator().getWebView() != null) {
            agentWeb.getWebCreator().getWebView().onPause();
            // JavaScript is switched off while paused and switched back on in onResume, so a
            // page's scripts do not run while the activity is in the background.
            agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(false);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != agentWeb && agentWeb.getWebCreator().getWebView() != null) {
            agentWeb.getWebCreator().getWebView().onResume();
            // JavaScript is turned back on at every resume, whatever state it was in before the
            // pause.
            agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        }
        super.onResume();
    }
}
