/*
 * Concrete SearchTitleBinding for a layout with a ConstraintLayout root, a title bar, a search
 * row, an input field and a frame layout. mapBindings fills a 5-slot array from sViewsWithIds, the
 * array constructor casts the slots into the parent's constructor arguments and rootLayout, and
 * mDirtyFlags alone tracks a pending rebind, since the layout binds no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class SearchInputBinding extends SearchTitleBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;


    public SearchInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots cover slot 0 plus indices 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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

    public SearchInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's order: input (3), frame layout (4), search row (2), title
        // bar (1); the four casts are to different types, so most mismatched slots fail at the
        // cast.
        super(bindingComponent, root, 0, (TmdEditText) bindings[3], (FrameLayout) bindings[4], (LinearLayout) bindings[2], (WtTitleBar) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings; until that runs
        // hasPendingBindings is true.
        this.invalidateAll();
    }

    static {
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.app.main.R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(com.app.main.R.id.frameLayout, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
