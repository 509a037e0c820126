/*
 * Links the SMS code dialog's two views with ids, the code input and the send-code text, to final
 * fields, and keeps the LinearLayout root from slot 0. Nothing is bound to data. mDirtyFlags only
 * records a pending rebind: invalidateAll sets it to 1, executeBindings sets it to 0, and
 * hasPendingBindings returns true while it is nonzero. Every access to the flag is synchronized on
 * this binding.
 */
package databinding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblaria.androidutils.widget.edittext.TmdEditText;

public class SmsCodeDialogBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number must equal the index cast for that view in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_code, 1);
        sViewsWithIds.put(R.id.tv_send_code, 2);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;
    public final TmdEditText etCode;
    public final TextView tvSendCode;

    public SmsCodeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 is the root plus the two views. sIncludes is null, so no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SmsCodeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view whose type differs from its cast throws ClassCastException when the binding is
        // built.
        this.etCode = (TmdEditText) bindings[1];
        this.tvSendCode = (TextView) bindings[2];
        // The cast fails if the dialog layout's root is not a LinearLayout.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind, so hasPendingBindings is already true
                // while the rebind waits.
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
