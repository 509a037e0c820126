/*
 * Binds the unregister screen's layout. mapBindings walks the root once and fills a three-slot
 * array: root, title bar, then container. The constructors hand those views to
 * AbstractUnregisterBinding. The layout declares no variables and observes no fields, so the dirty
 * flag only records that a rebind was asked for, and executeBindings clears it.
 */
package account.ui.binding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import databinding.AbstractUnregisterBinding;

public class UnregisterActivityBinding extends AbstractUnregisterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root,
     * which is why mapBindings is given a size of 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. It is
     * read and written only under the binding's own lock.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;

    public UnregisterActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public UnregisterActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WtTitleBar) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings reads, before setRootTag ties this
        // binding to the root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. The rebind request follows outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        return false;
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
}
