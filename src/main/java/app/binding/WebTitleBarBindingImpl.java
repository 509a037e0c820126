/*
 * Builds a WebTitleBarBinding for a LinearLayout holding a Toolbar, three ImageViews, a title
 * TextView and a line View. mapBindings fills a seven-slot array from the id table, and all seven
 * slots, including the root in slot 0, go to the superclass constructor, so no root field is kept
 * here. No variables are bound, so executeBindings only clears mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.social.R;

public class WebTitleBarBindingImpl extends WebTitleBarBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The first two ids come from com.base.social.R and the other four from com.chat.app.R;
        // six mapped slots plus the root give the size 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(com.chat.app.R.id.view_line, 3);
        sViewsWithIds.put(com.chat.app.R.id.iv_finish, 4);
        sViewsWithIds.put(com.chat.app.R.id.toolbar_title, 5);
        sViewsWithIds.put(com.chat.app.R.id.iv_more, 6);
    }

    public long mDirtyFlags = -1L;

    public WebTitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public WebTitleBarBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // Arguments follow the superclass parameters: the images from slots 2, 4 and 6, then the
        // Toolbar at slot 1, the title at slot 5, the line at slot 3 and the root last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
            , (View) bindings[3]
            , (LinearLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
