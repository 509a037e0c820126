/*
 * Binds the registration layout to the nineteen fields of RegisterBinding, with no variables or
 * observed data. The static table maps each view id to a slot, mapBindings fills an array of those
 * slots, and the second constructor casts them in the base class's name order. invalidateAll sets
 * the dirty flag, executeBindings clears it, and hasPendingBindings reports whether a pass is
 * still pending between the two.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.main.R;

public class RegisterBindingImpl extends RegisterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0, and the nineteen ids take slots 1 to 19 in the order listed.
        sViewsWithIds.put(R.id.iv_topBg, 1);
        sViewsWithIds.put(R.id.tv_pageDesc, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_emailTxt, 4);
        sViewsWithIds.put(R.id.edit_register_account, 5);
        sViewsWithIds.put(R.id.v_emailLine, 6);
        sViewsWithIds.put(R.id.tv_nickTxt, 7);
        sViewsWithIds.put(R.id.edit_register_nick, 8);
        sViewsWithIds.put(R.id.v_nickLine, 9);
        sViewsWithIds.put(R.id.tv_pwdTxt, 10);
        sViewsWithIds.put(R.id.edit_register_password, 11);
        sViewsWithIds.put(R.id.v_pwdLine, 12);
        sViewsWithIds.put(R.id.protocol_ll, 13);
        sViewsWithIds.put(R.id.protocol_checkBox, 14);
        sViewsWithIds.put(R.id.protocol_tv_agree, 15);
        sViewsWithIds.put(R.id.protocol_xieyi, 16);
        sViewsWithIds.put(R.id.protocol_zhengce, 17);
        sViewsWithIds.put(R.id.button_register_button, 18);
        sViewsWithIds.put(R.id.button_register_login, 19);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the highest slot, 19, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because the base parameters are name-sorted, the buttons at slots 18 and 19 come first,
        // followed by the three edit fields at slots 5, 8 and 11. Swapping two TextView slots
        // would still compile but would bind the wrong text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[5]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[8]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            );
        // Clears the root's inflated tag, then records this binding on the root. invalidateAll
        // queues the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 is replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no variables to apply, so executing a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

}
