/*
 * Binds the call activity's layout in data binding's generated form. mapBindings fills a two-slot
 * array: slot 0 is the root and slot 1 is the fragment container. With no variables or observed
 * fields, the dirty flag only marks that a rebind was requested, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

/**
 * Views of the call screen's activity (layout tmd_call_activity): the container of the call fragment.
 */
public class CallBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragmentContainer, 1);
    }

    public final FrameLayout fragmentContainer;
    /**
     * Every bit is set at construction, so the binding counts as pending until its first pass.
     */
    public long mDirtyFlags = -1L;

    public CallBinding(DataBindingComponent bindingComponent, View root) {
        // There are no included layouts. A size of 2 covers the root slot and the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public CallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        fragmentContainer = (FrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
