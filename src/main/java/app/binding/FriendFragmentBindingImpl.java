/*
 * Fills FriendFragmentBinding's three views from a layout with a RelativeLayout root, and carries
 * no variables or observed fields. mapBindings returns four slots: 0 for the root, then
 * refresh_view, contact_list_view and contacts_catalog_view at 1 to 3. The second constructor
 * reorders those slots into the superclass parameter order, tags the root and calls invalidateAll.
 * After that, mDirtyFlags is 1 until executeBindings sets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.ContactsCatalogView;
import com.base.chat.widget.TmdRefreshView;
import com.chat.app.R;

public class FriendFragmentBindingImpl extends FriendFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.contact_list_view, 2);
        sViewsWithIds.put(R.id.contacts_catalog_view, 3);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;

    public FriendFragmentBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                        sViewsWithIds));
    }

    public FriendFragmentBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 2 is the list, slot 3 the catalog view and slot 1 the refresh view, matching the
        // order of the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (ListView) bindings[2]
                , (ContactsCatalogView) bindings[3]
                , (TmdRefreshView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x1 under the lock. requestRebind() runs after the lock is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are stored, so every variableId is refused with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
