/*
 * Builds an EditInputBinding from an inflated LinearLayout. mapBindings fills a four-slot array
 * using the id-to-slot table, and the array constructor hands slots 1 to 3 to the superclass and
 * keeps slot 0 as rootView. No variables or observables are bound, so executeBindings only clears
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;
import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class EditInputBindingImpl extends EditInputBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids come from two resource classes, com.base.social.R for slots 1 and 2 and
        // com.chat.app.R for slot 3; with the root at slot 0 that makes the four slots requested
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(com.chat.app.R.id.recyclerView, 3);
    }

    public final LinearLayout rootView;

    public long mDirtyFlags = -1L;

    public EditInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    public EditInputBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: input takes slot 2,
        // recyclerView slot 3 and titleBar slot 1.
        super(bindingComponent, root, 0
            , (TmdEditText) bindings[2]
            , (RecyclerView) bindings[3]
            , (WtTitleBar) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
