/*
 * Links the browser layout's four views with ids to BrowserActivityBinding's fields. mapBindings
 * fills five slots, and the three-argument constructor casts slots 1 to 4 in the superclass's
 * parameter order. Nothing is bound to data, so the overridden binding methods do no work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.oblaria.androidutils.widget.webview.TmdWebView;

/**
 * Binding of tmd_activity_browser: slot 0 is the root, 1 to 4 the views with ids.
 */
public class ActivityBrowserBinding extends BrowserActivityBinding {
    /**
     * Each number must equal the index cast for that view in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public ActivityBrowserBinding(DataBindingComponent bindingComponent, View root) {
        // The size 5 is the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ActivityBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass's order: top view, title bar, progress bar, web
        // view. A wrong type throws ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (WtTitleBar) bindings[2], (ProgressBar) bindings[3], (TmdWebView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
