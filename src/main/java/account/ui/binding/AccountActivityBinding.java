/*
 * Binding for a layout with a LinearLayout root, six views found by id, and no binding variables
 * or expressions. The constructor pulls the views out of the array mapBindings builds, then
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears the
 * flag, so the flag exists just to report pending work through hasPendingBindings.
 */
package account.ui.binding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class AccountActivityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys each listed id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.row_phone, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.row_password, 4);
        sViewsWithIds.put(R.id.row_unregister, 5);
        sViewsWithIds.put(R.id.tv_logout, 6);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;
    public final WtTitleBar titleBar;
    public final LinearLayout rowPhone;
    public final TextView tvPhone;
    public final LinearLayout rowPassword;
    public final LinearLayout rowUnregister;
    public final TextView tvLogout;

    public AccountActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 7 is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AccountActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (WtTitleBar) bindings[1];
        this.rowPhone = (LinearLayout) bindings[2];
        this.tvPhone = (TextView) bindings[3];
        this.rowPassword = (LinearLayout) bindings[4];
        this.rowUnregister = (LinearLayout) bindings[5];
        this.tvLogout = (TextView) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        // The root sits in slot 0, and its tag is cleared once mapping is done; setRootTag then
        // links this binding to root.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the initial -1 is replaced by the single
                // full-rebind bit.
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
        // No variables are declared, so every id is refused.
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
