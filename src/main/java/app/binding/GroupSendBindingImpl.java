/*
 * Binds the group-send screen, whose root holds two included layouts, a title and a session input,
 * each with its own child binding. Slots 1 and 2 of the mapped array hold those child bindings,
 * the constructor registers them as contained bindings, and this binding watches them as local
 * fields 0 and 1. onFieldChange sends a child's change to a handler that sets that child's dirty
 * bit. invalidateAll, executeBindings and hasPendingBindings each deal with this binding's own
 * flags first and then pass on to both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.main.R;

public class GroupSendBindingImpl extends GroupSendSessionActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the binding count. Index 0 is the root that holds the includes, and
        // the two included bindings go to slots 1 and 2 in the order their names are given.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            0, new String[]{"group_send_title", "group_send_session_input"},
            new int[]{1, 2}, new int[]{R.layout.group_send_title, R.layout.group_send_session_input});
        // The ids take slots 3 to 7, after the slots used by the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupSendSessionHintLL, 3);
        sViewsWithIds.put(R.id.groupSendSessionHint, 4);
        sViewsWithIds.put(R.id.groupSendSessionCountTv, 5);
        sViewsWithIds.put(R.id.groupSendSessionNamesTv, 6);
        sViewsWithIds.put(R.id.layoutPlayAudio, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GroupSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GroupSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: the title and input bindings, which onFieldChange sees as
        // ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (GroupSendTitleBinding) bindings[1]
            , (com.oblaria.audiorecord.TmdAudioLayout) bindings[7]
            , (ChatInputBinding) bindings[2]
            );
        // Registering each child as contained sets this binding as its containing binding, so a
        // rebind the child requests is forwarded here.
        setContainedBinding(this.groupTitle);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.sessionInput);
        setRootTag(root);
        invalidateAll();
    }

    // 1: title binding changed, 2: input binding changed, 4: full rebind
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change reported
            // during their pass sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(groupTitle);
        executeBindingsOn(sessionInput);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. Otherwise, if either child has a pass
        // pending, this binding counts as pending too.
        if (groupTitle.hasPendingBindings()) {
            return true;
        }
        if (sessionInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 4 outright, so any 1 or 2 bit already set is overwritten, not combined.
            mDirtyFlags = 4;
        }
        groupTitle.invalidateAll();
        sessionInput.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the title binding and 1 is the input binding; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onGroupTitleChanged((GroupSendTitleBinding) variable, fieldId);
            case 1 :
                return onSessionInputChanged((ChatInputBinding) variable, fieldId);
        }
        return false;
    }
    public final boolean onGroupTitleChanged(GroupSendTitleBinding GroupTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty. Example: starting from 0, a title change sets the
        // flags to 1 and an input change then makes them 3. hasPendingBindings stays true until
        // executeBindings writes 0.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSessionInputChanged(ChatInputBinding SessionInput, int fieldId) {
        // Follows the same rule as the title, using bit 2. Any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
