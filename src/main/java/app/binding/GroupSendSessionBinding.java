/*
 * Concrete binding for the group-send screen that also owns a nested ChatInputBinding built from
 * the included group_send_session_input layout. mapBindings fills a 7-slot array: slot 1 holds the
 * included binding and slots 2 to 6 the id-mapped views. Dirty state has two parts, this binding's
 * mDirtyFlags and the child's own pending state, and invalidateAll, hasPendingBindings and
 * executeBindings each act on both. setContainedBinding links the child so that its rebind
 * requests go through this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblaria.audiorecord.TmdAudioLayout;
import com.app.main.R;

public class GroupSendSessionBinding extends BaseGroupSendSessionBinding {
    /**
     * Sized to the 7 binding slots; the static block registers the one include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1;


    public GroupSendSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 1 and local field 0 is the included input binding; any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeUserGroupSendSessionInput((ChatInputBinding) object, fieldId);
        }
    }

    public final boolean onChangeUserGroupSendSessionInput(ChatInputBinding input, int fieldId) {
        // Field id 0 means the whole child changed: flags 0 become 0 | 1 = 1, so
        // hasPendingBindings turns true. Any other field id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The flags are cleared first, then the child's own pending bindings run through
        // executeBindingsOn.
        executeBindingsOn(this.userGroupSendSessionInput);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags are zero at this point, so the answer is the child's.
        return this.userGroupSendSessionInput.hasPendingBindings() ? true : false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, which drops bit 1; both values are nonzero, so the
            // binding stays pending either way.
            this.mDirtyFlags = 2;
        }
        this.userGroupSendSessionInput.invalidateAll();
        this.requestRebind();
    }

    public GroupSendSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[5], (TmdAudioLayout) bindings[6], (ChatInputBinding) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs before invalidateAll, so the child's rebind request triggered there already reaches
        // this binding.
        setContainedBinding(this.userGroupSendSessionInput);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // On the view in slot 0, the include tagged group_send_session_input fills slot 1 with a
        // binding for R.layout.group_send_session_input.
        sIncludes.setIncludes(0, new String[]{"group_send_session_input"}, new int[]{1}, new int[]{R.layout.group_send_session_input});
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupSendSessionHintLL, 2);
        sViewsWithIds.put(R.id.groupSendSessionHint, 3);
        sViewsWithIds.put(R.id.groupSendSessionCountTv, 4);
        sViewsWithIds.put(R.id.groupSendSessionNamesTv, 5);
        sViewsWithIds.put(R.id.layoutPlayAudio, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
