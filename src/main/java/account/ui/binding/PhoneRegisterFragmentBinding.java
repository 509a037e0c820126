/*
 * Binding for a LinearLayout-rooted registration form with a title bar, three TmdEditText inputs,
 * a ProtocolView and a submit button. The views are only looked up and exposed; no variable is
 * bound, so this binding pushes nothing into protocolView or any other view. invalidateAll and
 * executeBindings just set and clear the single dirty bit.
 */
package account.ui.binding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.base.account.widget.ProtocolView;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PhoneRegisterFragmentBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 6 in field order; slot 0 is the root.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.et_account, 2);
        sViewsWithIds.put(R.id.et_nick, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.protocol_view, 5);
        sViewsWithIds.put(R.id.btn_submit, 6);
    }

    /**
     * Starts as -1, so the binding counts as pending even before the constructor's invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;
    public final WtTitleBar titleBar;
    public final TmdEditText etAccount;
    public final TmdEditText etNick;
    public final TmdEditText etPassword;
    public final ProtocolView protocolView;
    public final QMUIRoundButton btnSubmit;

    public PhoneRegisterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PhoneRegisterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (WtTitleBar) bindings[1];
        this.etAccount = (TmdEditText) bindings[2];
        this.etNick = (TmdEditText) bindings[3];
        this.etPassword = (TmdEditText) bindings[4];
        // Cast straight to ProtocolView; a different view type at this slot throws
        // ClassCastException.
        this.protocolView = (ProtocolView) bindings[5];
        this.btnSubmit = (QMUIRoundButton) bindings[6];
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one bit this binding uses.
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
            // Clearing the flag is the whole rebind, since no expression writes to any view.
            mDirtyFlags = 0;
        }
    }
}
