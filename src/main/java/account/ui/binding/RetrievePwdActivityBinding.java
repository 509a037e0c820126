/*
 * Binds the retrieve-password layout, which has two mapped views, the root and a frame layout,
 * without binding any values. setActivity keeps the RetrievePwdActivity but sets no dirty bit, and
 * executeBindings only resets mDirtyFlags. The constructor's invalidateAll leaves bit 0x2 pending,
 * so hasPendingBindings reports true until the first executeBindings pass clears it.
 */
package account.ui.binding;

import account.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.R;
import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;

public class RetrievePwdActivityBinding extends AbstractRetrievePwdBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the frame layout, index 1, is located by R.id.frameLayout; the root at index 0 is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
    }
    public final ConstraintLayout rootLayout;

    public RetrievePwdActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is ever registered for this binding.
        return false;
    }

    public RetrievePwdActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Keeps the reference only. Nothing is marked dirty and no rebind is requested, and no binding
     * pass reads this activity.
     */
    @Override
    public void setActivity(RetrievePwdActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((RetrievePwdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Just zeroes the dirty mask under the lock; no view depends on the activity, so there is
     * nothing to update.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
