/*
 * A screen that shows a single web page in a WebView, with the URL carried in the launching Intent
 * under "KEY_URL", which start writes and getUrlFromIntent reads. loadPage, from BrowserView,
 * first wires the title bar, fixes text zoom and installs a WebView listener, and only then loads
 * the URL. The listener copies the page title into the title bar and shows the progress bar from
 * page start until page finish. Hardware back steps through the WebView's history before leaving
 * the screen, and onDestroy releases the WebView. Subclasses can add a right-hand title-bar action
 * by overriding getRightClickListener.
 */
package com.oblaria.androidutils.feature.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.base.DefaultPresenterFragment;

import app.bootstrap.DrawableRes;
import com.chat.app.R;

import app.common.DrawableUtils;

import web.WebViewCallback;

import databinding.BrowserActivityBinding;

import browser.BrowserPresenter;
import browser.BrowserView;

public class TmdBrowserActivity extends DefaultPresenterFragment<BrowserPresenter, BrowserActivityBinding> implements BrowserView {

    /**
     * These four accessors all return the same binding field. The anonymous WebView listener
     * reaches the binding only through them.
     */
    public static ViewDataBinding access$getBindingForPageFinish$p(TmdBrowserActivity tmdBrowserActivity) {
        return tmdBrowserActivity.binding;
    }

    public static ViewDataBinding access$getBindingForPageStart$p(TmdBrowserActivity tmdBrowserActivity) {
        return tmdBrowserActivity.binding;
    }

    public static ViewDataBinding access$getBindingForProgress$p(TmdBrowserActivity tmdBrowserActivity) {
        return tmdBrowserActivity.binding;
    }

    public static ViewDataBinding access$getBindingForTitle$p(TmdBrowserActivity tmdBrowserActivity) {
        return tmdBrowserActivity.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tmd_activity_browser;
    }

    @Override
    public View getTopView() {
        return ((BrowserActivityBinding) this.binding).topView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowHelper.apply();
    }

    @Override
    public void onBackPressed() {
        // Each back press goes one page back in history while any history remains. The screen
        // closes through the default behaviour only once the first page is reached.
        if (((BrowserActivityBinding) this.binding).webView.canGoBack()) {
            ((BrowserActivityBinding) this.binding).webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewDataBinding localBinding = this.binding;
        // The WebView is released only after the base class's own onDestroy has run, and only when
        // the binding holds one.
        if (((BrowserActivityBinding) localBinding).webView != null) {
            ((BrowserActivityBinding) localBinding).webView.release();
        }
    }

    @Override
    public BrowserPresenter createPresenter() {
        return new BrowserPresenter(this);
    }

    @Override
    public void loadPage() {
        setupTitleBar();
        ((BrowserActivityBinding) this.binding).webView.getSettings().setTextZoom(100);
        // The listener is installed before loadUrl so that the first page's start, progress and
        // title events reach the views.
        setupWebViewListener();
        String urlFromIntent = getUrlFromIntent();
        // When the Intent has no "KEY_URL" extra, nothing is loaded.
        if (urlFromIntent != null) {
            ((BrowserActivityBinding) this.binding).webView.loadUrl(urlFromIntent);
        }
    }

    public final void setupTitleBar() {
        ((BrowserActivityBinding) this.binding).titleBar.getIvBack().setOnClickListener(view -> onBackClick(view));
        View.OnClickListener rightClickListener = getRightClickListener();
        // The right icon is set up, shown and made clickable only when a subclass supplies a
        // listener. Otherwise it is left untouched.
        if (rightClickListener != null) {
            ImageView ivRight = ((BrowserActivityBinding) this.binding).titleBar.getIvRight();
            ivRight.setVisibility(View.VISIBLE);
            Drawable drawable = DrawableUtils.getDrawable(DrawableRes.titlebar_right_icon);
            ivRight.setImageDrawable(drawable);
            ivRight.setOnClickListener(rightClickListener);
        }
    }

    public final void setupWebViewListener() {
        ((BrowserActivityBinding) this.binding).webView.setListener(new WebViewCallback() {
            @Override // WebViewCallback
            public void onReceivedTitle(WebView webView, String str) {
                ((BrowserActivityBinding) TmdBrowserActivity.access$getBindingForTitle$p(TmdBrowserActivity.this)).titleBar.setTitle(str);
            }

            @Override // WebViewCallback
            public void onProgressChanged(WebView webView, int i) {
                ((BrowserActivityBinding) TmdBrowserActivity.access$getBindingForProgress$p(TmdBrowserActivity.this)).progressBar.setProgress(i);
            }

            @Override // WebViewCallback
            public void onPageFinished(WebView webView, String str) {
                ((BrowserActivityBinding) TmdBrowserActivity.access$getBindingForPageFinish$p(TmdBrowserActivity.this)).progressBar.setVisibility(View.GONE);
            }

            @Override // WebViewCallback
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                ((BrowserActivityBinding) TmdBrowserActivity.access$getBindingForPageStart$p(TmdBrowserActivity.this)).progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Override point for subclasses. Returning null means the title bar has no right-hand action.
     */
    public View.OnClickListener getRightClickListener() {
        return null;
    }

    public String getUrlFromIntent() {
        return getIntent().getStringExtra("KEY_URL");
    }

    /**
     * Launches this screen with str stored as "KEY_URL". A null str leads to an empty page,
     * because loadPage skips loading.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, TmdBrowserActivity.class);
        intent.putExtra("KEY_URL", str);
        context.startActivity(intent);
    }
}
