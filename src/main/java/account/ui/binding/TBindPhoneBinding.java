/*
 * Binds a phone-binding screen whose only mapped views are the root ConstraintLayout and a
 * FrameLayout container. No view takes a value from data, so the dirty-flag cycle simply starts
 * full and is cleared by executeBindings. The activity variable is accepted through setVariable
 * and stored, but storing it sets no dirty bit and requests no rebind.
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
import com.base.account.feature.t_bind_phone.TBindPhoneActivity;

public class TBindPhoneBinding extends AbstractTBindPhoneBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container takes slot 1 and the root takes slot 0, giving mapBindings an array size
        // of 2.
        sViewsWithIds.put(R.id.container, 1);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRootView;

    public TBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so onFieldChange never has a change to handle.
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
                // 0x2 is the full-rebind bit; it only keeps hasPendingBindings true until the next
                // executeBindings.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(TBindPhoneActivity Activity) {
        // Unlike the login binding's setter, this only stores the activity: it sets no dirty bit,
        // sends no notification and requests no rebind.
        this.mActivity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is recognised; any other id returns false.
        if (BR.activity == variableId) {
            setActivity((TBindPhoneActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire bind, since no view takes a value here.
            mDirtyFlags = 0;
        }
    }
}
