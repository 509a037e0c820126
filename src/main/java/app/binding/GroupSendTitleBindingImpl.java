/*
 * Fills GroupSendTitleBinding from a layout whose root is a FrameLayout, binding no variables or
 * observable fields. mapBindings produces five slots: 0 for the root, and 1 to 4 for the
 * groupSendBackIv, groupSendTab, groupSendTitleTv and groupSendAllTv IDs. This class keeps no root
 * field of its own. The root goes to the superclass's rootLayout, which the constructor then
 * clears and tags. mDirtyFlags, under this object's lock, tracks pending work between
 * invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.chat.app.R;

public class GroupSendTitleBindingImpl extends GroupSendTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupSendBackIv, 1);
        sViewsWithIds.put(R.id.groupSendTab, 2);
        sViewsWithIds.put(R.id.groupSendTitleTv, 3);
        sViewsWithIds.put(R.id.groupSendAllTv, 4);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;

    public GroupSendTitleBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds));
    }

    public GroupSendTitleBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 4 (groupSendAllTv) is passed as contactIv and slot 0, the root, as rootLayout. This
        // sets the superclass field before the next line uses it.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TabLayout) bindings[2]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
        );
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
