/*
 * Links the list cell layout's four views with ids to ListCellBinding, and keeps the
 * RelativeLayout root from slot 0 as mRootView. Nothing is bound to data. mDirtyFlags only records
 * a pending rebind: invalidateAll sets it to 1, executeBindings sets it to 0, and
 * hasPendingBindings returns true while it is nonzero.
 */
package databinding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.ListCellBinding;

public class ListCellBindingImpl extends ListCellBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number must equal the index cast for that view in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.arrow_view, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
    }

    /**
     * It starts as -1, marking everything dirty, until the constructor's invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mRootView;

    public ListCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is the root plus four views. sIncludes is null, so no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow ListCellBinding's parameters: title, arrow, icon, subtitle. A view
        // of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // The cast fails if the layout's root is not a RelativeLayout.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        return false;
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
}
