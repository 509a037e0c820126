/*
 * Concrete SearchListBinding for a layout with a ConstraintLayout root and five id-mapped views,
 * including a status bar frame. mapBindings fills a 6-slot array from sViewsWithIds, and the array
 * constructor casts the slots into the parent's fields and rootLayout; the view with id statusBar
 * becomes the parent's frameLayout. With no variables or observables, mDirtyFlags alone records a
 * pending rebind: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class StatusSearchListBinding extends SearchListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;


    public StatusSearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots cover slot 0 plus indices 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public StatusSearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parent's parameter order: input 4, search row 3, list 5,
        // statusBar frame 1, title bar 2.
        super(bindingComponent, root, 0, (TmdEditText) bindings[4], (LinearLayout) bindings[3], (RecyclerView) bindings[5], (FrameLayout) bindings[1], (WtTitleBar) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag data binding read from the root view when mapping the layout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(com.app.main.R.id.ll_search, 3);
        sViewsWithIds.put(R.id.et_input, 4);
        sViewsWithIds.put(com.app.main.R.id.recyclerView, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
