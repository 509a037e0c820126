/*
 * Concrete binding for the GIF screen. mapBindings fills a seven-slot array from the root view
 * using viewIdMap, and the second constructor casts each slot to its widget type for the base
 * class. The dirty-flag methods give the framework a rebind cycle that sets no values, because the
 * layout has no variables and no observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.l3uq7.d9k33.R;

public class GifFragmentBindingImpl extends GifFragmentBinding {
    public static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root ConstraintLayout, so the
     * six ids use slots 1 to 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.gifBackIv, 1);
        viewIdMap.put(R.id.gifTitleTv, 2);
        viewIdMap.put(R.id.managerTv, 3);
        viewIdMap.put(R.id.gifRefreshSL, 4);
        viewIdMap.put(R.id.gifRv, 5);
        viewIdMap.put(R.id.gifDeleteTv, 6);
    }

    /**
     * Is -1 until the first executeBindings, is set to 1 by invalidateAll, and is reset to 0 by
     * executeBindings. All access happens under the lock on this.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public GifFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the root plus the six ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int index, Object change, int value) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, once the flag has been set.
        requestRebind();
    }

    public GifFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // gifDeleteTv sits in slot 6 but is the second view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout has no variables.
        return false;
    }
}
