/*
 * Binds the find-password layout to the fields of FindPasswordBinding, with no variables or
 * observed data. The static table gives each view id a slot, mapBindings fills an array of those
 * slots, and the second constructor casts them in the base class's parameter order. The dirty flag
 * is 1 after invalidateAll and 0 after executeBindings, which is all that hasPendingBindings
 * checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.main.R;

public class FindPasswordBindingImpl extends FindPasswordBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0, and the eight ids fill slots 1 to 8 in the order listed.
        sViewsWithIds.put(R.id.iv_topBg, 1);
        sViewsWithIds.put(R.id.iv_backBtn, 2);
        sViewsWithIds.put(R.id.tv_pageDesc, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_emailTxt, 5);
        sViewsWithIds.put(R.id.edit_account, 6);
        sViewsWithIds.put(R.id.v_emailLine, 7);
        sViewsWithIds.put(R.id.button_find, 8);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FindPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the highest slot, 8, plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FindPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base class's name-ordered parameters, so button_find at slot 8
        // leads and the lone plain View, v_emailLine, comes last from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the inflated root's tag before setRootTag records this binding on the root.
        // invalidateAll then queues the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll sets this to 1, so -1 is never seen after construction.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no variables to apply, so a pass only clears the flag.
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
