/*
 * Holds the browser screen's views as final fields, each set once in the constructor. A subclass
 * locates them in the layout and passes them in, and localFieldCount goes unchanged to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.androidutils.widget.webview.TmdWebView;

/**
 * Views of the simple browser (layout tmd_activity_browser).
 */
public abstract class BrowserActivityBinding extends ViewDataBinding {
    public final View topView;
    public final WtTitleBar titleBar;
    public final ProgressBar progressBar;
    public final TmdWebView webView;

    public BrowserActivityBinding(Object bindingComponent, View root, int localFieldCount, View topView, WtTitleBar titleBar, ProgressBar progressBar, TmdWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.topView = topView;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
