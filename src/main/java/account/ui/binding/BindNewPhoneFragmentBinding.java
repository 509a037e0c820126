/*
 * Binds a LinearLayout-rooted layout that has a hint text, three TmdEditText inputs, a send-code
 * text and a submit button, with no binding variables. Views are taken by index from the array
 * mapBindings fills. The dirty flag is set by invalidateAll and cleared by executeBindings, which
 * pushes nothing into the views.
 */
package account.ui.binding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class BindNewPhoneFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index per id: slots 1 to 6 follow the order of the field assignments below, and slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_new_phone_hint, 1);
        sViewsWithIds.put(R.id.et_new_phone, 2);
        sViewsWithIds.put(R.id.tv_new_send_code, 3);
        sViewsWithIds.put(R.id.et_new_code, 4);
        sViewsWithIds.put(R.id.et_new_password, 5);
        sViewsWithIds.put(R.id.btn_new_submit, 6);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;
    public final TextView tvHint;
    public final TmdEditText etPhone;
    public final TextView tvSendCode;
    public final TmdEditText etCode;
    public final TmdEditText etPassword;
    public final QMUIRoundButton btnSubmit;

    public BindNewPhoneFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at index 0 plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public BindNewPhoneFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvHint = (TextView) bindings[1];
        this.etPhone = (TmdEditText) bindings[2];
        this.tvSendCode = (TextView) bindings[3];
        this.etCode = (TmdEditText) bindings[4];
        this.etPassword = (TmdEditText) bindings[5];
        this.btnSubmit = (QMUIRoundButton) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // Ties this binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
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
