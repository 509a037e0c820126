/*
 * Builds a GroupSendPartialBinding from an inflated FrameLayout that holds a back image, a
 * TabLayout and a text view. mapBindings fills a four-slot array from the id table, and all four
 * slots, the root included, are handed to the superclass constructor, so this class keeps no root
 * field of its own. With nothing to bind, mDirtyFlags only tracks whether invalidateAll has run
 * since the last executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.chat.app.R;

public class GroupTabSendTitleBindingImpl extends GroupSendPartialBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupSendBackIv, 1);
        sViewsWithIds.put(R.id.groupSendTab, 2);
        sViewsWithIds.put(R.id.groupSendAllTv, 3);
    }

    public long mDirtyFlags = -1L;

    public GroupTabSendTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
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

    public GroupTabSendTitleBindingImpl(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TabLayout) bindings[2]
            , (FrameLayout) bindings[0]
        );
        // rootLayout is inherited from the superclass; its plain tag is cleared, then setRootTag
        // records this binding on the root, and invalidateAll schedules the first rebind through
        // requestRebind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
