/*
 * Concrete binding for a ConstraintLayout root with a title bar, a search row, an edit field and a
 * list. It maps five slots into the base-class fields, ties the root to this binding and marks it
 * dirty. Its flag handling only sets, tests and clears one value; it takes no variables and
 * observes no fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class SearchBinding extends BaseSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // In this file the bare R is com.base.social.R, so titleBar and et_input come from there,
        // while ll_search and recyclerView are qualified with com.chat.app.R.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.chat.app.R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(com.chat.app.R.id.recyclerView, 4);
    }
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes etInput, 2 llSearch, 4 recyclerView and 1 titleBar, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (TmdEditText) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (WtTitleBar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With no expressions, executing only resets the flags to zero.
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
