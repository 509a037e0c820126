/*
 * Concrete ChatFragmentBinding whose layout has a LinearLayout root and six id-mapped views; the
 * view with id newDeviceTips is the one passed as contentLayout. mapBindings fills a 7-slot array
 * from sViewsWithIds, the array constructor casts the slots into the parent's fields and
 * rootLayout, and a single mDirtyFlags value tracks whether a rebind is pending. With no variables
 * or observables, a rebind only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.TmdRefreshView;
import com.app.main.R;

public class ChatLoginTipsBinding extends ChatFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;


    public ChatLoginTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots cover slot 0 plus the ids at indices 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification ever dirties this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public ChatLoginTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView arguments take slots 4, 3 and 2 (tvLoginNotOk, tvLoginOk, tvLoginTips); all
        // three casts are to TextView, so reordering either side still compiles but wires the
        // wrong label.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (RecyclerView) bindings[6], (TmdRefreshView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Replaced with 1 by the invalidateAll call below; any nonzero value keeps
        // hasPendingBindings true.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag data binding read from this view when mapping the layout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newDeviceTips, 1);
        sViewsWithIds.put(R.id.tvLoginTips, 2);
        sViewsWithIds.put(R.id.tvLoginOk, 3);
        sViewsWithIds.put(R.id.tvLoginNotOk, 4);
        sViewsWithIds.put(R.id.refresh_view, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
}
