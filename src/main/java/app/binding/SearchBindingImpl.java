/*
 * Binds the search layout, a title bar, a search row, an input and a frame, to the four fields of
 * ShareSearchBinding, with no variables or observed data. The unqualified R is com.base.social.R,
 * so titleBar and et_input come from that package, while ll_search and frameLayout are qualified
 * with com.app.main.R. The dirty flag only tracks whether invalidateAll has queued a pass that
 * executeBindings has not yet run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.base.social.R;

public class SearchBindingImpl extends ShareSearchBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, and the four ids fill slots 1 to 4.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.app.main.R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(com.app.main.R.id.frameLayout, 4);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the highest slot, 4, plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is etInput, frameLayout, llSearch, titleBar, matching ShareSearchBinding's
        // parameters. That is why the slots run 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (com.oblaria.androidutils.widget.edittext.TmdEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.oblaria.androidutils.widget.titlebar.WtTitleBar) bindings[1]
            );
        // Clears the root's inflated tag before setRootTag records this binding on it.
        // invalidateAll then queues the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The constructor's invalidateAll sets this to 1 straight away.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        // There are no variables to write, so a pass only clears the flag.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
