/*
 * Builds the login form binding from a 13-slot array that mapBindings fills using the id table. It
 * passes twelve views up to LoginBaseBinding and keeps the ConstraintLayout root from slot 0. The
 * form has no variables or observed fields, so the rebind methods only set and clear one dirty
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class LoginBinding extends LoginBaseBinding  {

    /**
     * No included layouts are used, so none are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 12 come from these ids and slot 0 is the root. For example,
     * R.id.edit_login_account maps to slot 5 and becomes accountEdit, and R.id.v_pwdLine maps to
     * slot 9 and becomes pwdLine.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_topBg, 1);
        sViewsWithIds.put(R.id.tv_pageDesc, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_emailTxt, 4);
        sViewsWithIds.put(R.id.edit_login_account, 5);
        sViewsWithIds.put(R.id.v_emailLine, 6);
        sViewsWithIds.put(R.id.tv_pwdTxt, 7);
        sViewsWithIds.put(R.id.edit_login_password, 8);
        sViewsWithIds.put(R.id.v_pwdLine, 9);
        sViewsWithIds.put(R.id.button_login_button, 10);
        sViewsWithIds.put(R.id.button_login_forget_pwd, 11);
        sViewsWithIds.put(R.id.register_login_tip, 12);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * 13 is one more than the highest mapped slot, 12, so every slot index fits in the array.
     */
    public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows LoginBaseBinding's parameters: slot 10 as loginButton, 11 as
        // forgetPwdButton, 5 and 8 as the two TmdEditText fields, 3 and 1 as the logo and
        // background images. A view of a different type under any of these ids makes the cast
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[5]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and root is then tagged with
        // this binding so the binding can be retrieved from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set. It moves the dirty flags from the initializer's
        // all-ones value to 0x1 and queues the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Setting 0x1 under the lock keeps it from racing the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset, since no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
