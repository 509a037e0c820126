/*
 * Binds a layout with a LinearLayout root and one FrameLayout child to FrameLayoutBinding, with no
 * variables and no observed fields. mapBindings fills a two-slot array, with slot 0 for the root
 * and slot 1 for R.id.frameLayout. The second constructor casts the slots, tags the root and calls
 * invalidateAll. mDirtyFlags, guarded by this object's lock, is 1 after invalidateAll and 0 after
 * executeBindings, and hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public FrameLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // Size 2 covers the root slot plus the single ID in sViewsWithIds.
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                        sViewsWithIds));
    }

    public FrameLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        // Slot 0 is the layout root cast to LinearLayout; a root of any other type throws
        // ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, leaving the flags at 0x1 until executeBindings() clears them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
