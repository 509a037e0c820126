/*
 * Builds the top bar binding from a 3-slot array: the root ConstraintLayout in slot 0, which is
 * kept here, and two views mapped by id and passed to TopBarBaseBinding. With nothing bound to
 * data, rebinding only sets and clears one dirty bit.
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

public class TopBarBinding extends TopBarBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * R.id.v_topBg goes to slot 1 and R.id.tv_topTip to slot 2; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_topBg, 1);
        sViewsWithIds.put(R.id.tv_topTip, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mRootLayout;

    /**
     * Size 3 covers the root plus the two mapped views.
     */
    public TopBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is the reverse of the parameter order: slot 2 becomes topTipText as a
        // TextView and slot 1 becomes topBgView. Passing them in slot order would swap the fields,
        // and the TextView cast would fail if the background view is not a TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root. Its tag is cleared, and root is then tagged with this binding.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 after the all-ones initializer and queues the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never anything to rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole rebind is this reset, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so each id is rejected.
        return false;
    }
}
