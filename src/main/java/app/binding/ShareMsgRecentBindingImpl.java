/*
 * Builds a ShareMsgRecentBinding from an inflated ConstraintLayout. mapBindings fills a two-slot
 * array, with the RecyclerView found by its id in slot 1 and the root in slot 0, which is kept as
 * rootView. No variables or observables are bound, so executeBindings only resets mDirtyFlags to
 * 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public class ShareMsgRecentBindingImpl extends ShareMsgRecentBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final ConstraintLayout rootView;

    /**
     * Holds -1 until the first executeBindings, so hasPendingBindings is true right after
     * construction; invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ShareMsgRecentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

    public ShareMsgRecentBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, setRootTag stores this binding on it, and invalidateAll
        // requests the first rebind.
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
