/*
 * Builds the search bar binding from a 5-slot array: slot 0 is the root and four slots come from
 * the id table. All five views go up to SearchBarBaseBinding, so this class keeps no root field of
 * its own. There are no variables, and rebinding only sets and clears one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class SearchBarBinding extends SearchBarBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_search, 1);
        // These two ids come from com.base.social.R, while the search and more ids come from this
        // module's R class.
        sViewsWithIds.put(com.base.social.R.id.iv_back, 2);
        sViewsWithIds.put(com.base.social.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
    }

    /**
     * Size 5 covers the root in slot 0 and the four mapped ids.
     */
    public SearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: root from slot 0, back control from slot 2, more
        // icon from slot 4, search icon from slot 1, and title from slot 3. Each cast fails if the
        // layout uses a different widget type under that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout was just assigned by the base constructor, so it is safe to use here. Its tag
        // is cleared and root is then tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flags from the initializer's all-ones value to 0x1 and queues the first
        // rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the whole bar as needing a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flag is set, until executeBindings clears it.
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, since nothing is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so each id is rejected.
        return false;
    }
}
