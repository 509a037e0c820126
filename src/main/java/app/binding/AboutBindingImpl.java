/*
 * Binds the about-screen layout's views to fields, with no variables and no observed data. The
 * static table gives each view id a slot in the array that mapBindings fills. The second
 * constructor casts those slots into the fields of BaseSettingsBinding. The dirty flag is set only
 * by invalidateAll and cleared only by executeBindings, so hasPendingBindings simply reports
 * whether a pass is still queued.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.base.social.R;

public class AboutBindingImpl extends BaseSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root. The ids, drawn from both the com.base.social and
        // com.app.main resource packages, take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.app.main.R.id.tv_appInfo, 2);
        sViewsWithIds.put(com.app.main.R.id.rl_version, 3);
        sViewsWithIds.put(com.app.main.R.id.tv_version_title, 4);
        sViewsWithIds.put(com.app.main.R.id.tvNewVersion, 5);
        sViewsWithIds.put(com.app.main.R.id.iv_version_arrow, 6);
        sViewsWithIds.put(com.app.main.R.id.rl_serviceItem, 7);
        sViewsWithIds.put(com.app.main.R.id.tv_serviceItem, 8);
        sViewsWithIds.put(com.app.main.R.id.iv_serviceItem, 9);
        sViewsWithIds.put(com.app.main.R.id.rl_privateItem, 10);
        sViewsWithIds.put(com.app.main.R.id.tv_privateItem, 11);
        sViewsWithIds.put(com.app.main.R.id.iv_privateItem, 12);
    }
    public final LinearLayout rootLayout;

    public AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12, plus one, so the array holds the root and every mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, which is why
        // slot 12 comes first. If two slots of the same type were swapped here, the code would
        // still compile and would silently give the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.oblaria.androidutils.widget.titlebar.WtTitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag the inflated root carried, and setRootTag then records this binding on
        // the root view. invalidateAll queues the first pass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The -1 start value lasts only until the constructor's invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;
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
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
