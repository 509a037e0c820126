/*
 * Builds a TopTipBinding from an inflated ConstraintLayout. mapBindings fills a three-slot array
 * with the root at slot 0, and the array constructor passes slots 2 and 1 to the superclass.
 * Nothing is bound, so the dirty flag only records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class TopTipBindingImpl extends TopTipBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // v_topBg takes slot 1 and tv_topTip slot 2, which together with the root makes the size 3
        // used below.
        sViewsWithIds.put(R.id.v_topBg, 1);
        sViewsWithIds.put(R.id.tv_topTip, 2);
    }

    public final ConstraintLayout rootView;

    public long mDirtyFlags = -1L;

    public TopTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public TopTipBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // centerText receives slot 2, the tv_topTip view, and topBg receives slot 1, so the field
        // names do not follow the id names.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (View) bindings[1]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
