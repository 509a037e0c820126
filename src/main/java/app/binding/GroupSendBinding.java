/*
 * Concrete binding for a ConstraintLayout root that includes a title layout with its own binding.
 * The constructor maps six slots, registers the included binding as a child and invalidates both.
 * The child is observed as local field 0: a change there sets bit 0x1, while invalidateAll() sets
 * 0x2. executeBindings() clears the parent flags, then runs the child's pending work;
 * hasPendingBindings() is true if either side has any.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.app.R;

public class GroupSendBinding extends BaseGroupSendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size matches the six-slot count. Slot 0, the root, includes group_send_title, and
        // that layout's binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[] { "group_send_title"}, new int[] { 1}, new int[]{ R.layout.group_send_title});
        sViewsWithIds = new SparseIntArray();
        // Plain views fill slots 2 to 5; for example, swipeRefreshLayout at 3 becomes the
        // swipeRefreshLayout field.
        sViewsWithIds.put(R.id.groupSendListEmpty, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.groupSendTvSend, 5);
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 2L.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public GroupSendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included title binding, which onFieldChange() receives as
        // id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (GroupSendTitleBinding) bindings[1]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        // This relies on the super call having already stored groupSendTitle; the child then
        // routes its rebind requests through this binding.
        this.setContainedBinding(this.groupSendTitle);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flags and marks the included title through its own invalidateAll() before requestRebind() runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Flags are cleared first, then the title's pending bindings run in the same pass.
        executeBindingsOn(this.groupSendTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.groupSendTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.groupSendTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGroupSendTitleChanged((GroupSendTitleBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onGroupSendTitleChanged(GroupSendTitleBinding groupSendTitleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Example: after construction the flags hold 2L; a title change ORs in 1,
                    // giving 3L until executeBindings() resets them to 0.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
