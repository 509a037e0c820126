/*
 * Concrete binding for a ConstraintLayout root with a title bar, a search row, an edit field and a
 * FrameLayout. Construction maps five slots into the base-class fields, clears the root's tag,
 * links the root to this binding and marks it dirty. The other overrides only manage that flag,
 * reject every variable and ignore field changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class SearchFrameBinding extends BaseSearchFrameBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bare R here is com.base.social.R for titleBar and et_input; ll_search and
        // frameLayout come from com.chat.app.R.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.chat.app.R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(com.chat.app.R.id.frameLayout, 4);
    }
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public SearchFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order: slot 3 becomes etInput, 4 frameLayout, 2
        // llSearch and 1 titleBar.
        super(bindingComponent, root, 0
            , (TmdEditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (WtTitleBar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // After this call, dirtyFlags is 1 and hasPendingBindings() is true until the scheduled
        // executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No expressions exist, so clearing the flags completes the rebind.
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
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
