/*
 * Concrete binding for a ConstraintLayout root that includes a title layout whose binding is a
 * GroupSendPartialBinding. It maps seven slots, registers that binding as a contained child and
 * invalidates both. It observes the child as local field 0, where a change sets bit 0x1; its own
 * invalidateAll() uses 0x2. A rebind clears the parent flags, then executes the child. Pending
 * state covers both bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.edittext.TmdEditText;
import com.chat.app.R;

public class GroupTabSendBinding extends BaseGroupTabSendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven entries match the seven slots. The root at slot 0 includes group_tab_send_title,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] { "group_tab_send_title"}, new int[] { 1}, new int[]{ R.layout.group_tab_send_title});
        sViewsWithIds = new SparseIntArray();
        // Views fill slots 2 to 6; et_input on the next line comes from the com.base.social R
        // class.
        sViewsWithIds.put(R.id.llSearch, 2);
        sViewsWithIds.put(com.base.social.R.id.et_input, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.groupSendCreateSure, 5);
        sViewsWithIds.put(R.id.groupSendCreateSureTv, 6);
    }
    /**
     * Every bit set until the constructor's invalidateAll() writes 2L.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public GroupTabSendBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root, included title binding, and five identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public GroupTabSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers only the included title binding; slot 1 is cast to
        // GroupSendPartialBinding for it.
        super(bindingComponent, root, 1
            , (TmdEditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[6]
            , (GroupSendPartialBinding) bindings[1]
            , (LinearLayout) bindings[2]
            );
        // The super call has already set groupTabSendTitle, so the child can be linked here and
        // rebind through this parent.
        this.setContainedBinding(this.groupTabSendTitle);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // The child's work runs after the parent's flags are reset, inside the same execution
        // pass.
        executeBindingsOn(this.groupTabSendTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the parent itself is clean; a pending child alone still reports true.
        if (this.groupTabSendTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        // The included title is marked through its own invalidateAll() so that both bindings start pending.
        this.groupTabSendTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the included title; any other id reports no change.
                return onGroupTabSendTitleChanged((GroupSendPartialBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onGroupTabSendTitleChanged(GroupSendPartialBinding groupSendPartialBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only fieldId 0 sets bit 0x1. For example, 2L becomes 3L, and the method
                    // returns true so the change counts. Other field ids return false.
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
