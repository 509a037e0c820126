/*
 * Binds a layout with a ConstraintLayout root and one RecyclerView to ShareGroupRecentBinding,
 * with no variables and no observed fields. mapBindings returns two slots, the root at 0 and
 * R.id.recyclerView at 1. The second constructor casts them, tags the root and calls
 * invalidateAll. hasPendingBindings then reports true until executeBindings resets mDirtyFlags
 * from 1 to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public class ShareGroupRecentBindingImpl extends ShareGroupRecentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public ShareGroupRecentBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                        sViewsWithIds));
    }

    public ShareGroupRecentBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once mapping has used it. setRootTag then attaches this
        // binding to root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, since no variable is held.
        return false;
    }
}
