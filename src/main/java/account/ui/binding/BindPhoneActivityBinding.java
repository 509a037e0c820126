/*
 * Concrete binding for a ConstraintLayout-rooted layout that holds a single FrameLayout container,
 * which is kept in the BindPhoneBinding base. Its constructor hands that container to the base,
 * tags the root and marks itself dirty. It takes no variables, and executeBindings only clears the
 * flag.
 */
package account.ui.binding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BindPhoneActivityBinding extends BindPhoneBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRootView;

    public BindPhoneActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BindPhoneActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container reaches the base as a constructor argument because super must run before
        // this constructor stores its own fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1, so hasPendingBindings reports one pending rebind.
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
