/*
 * Concrete binding for a layout with a LinearLayout root and eight identified views, none with
 * bound expressions. Construction maps the view tree into a nine-slot array and casts each slot
 * into the matching base-class field. It then tags the root with this binding and marks it dirty.
 * invalidateAll() sets a flag and schedules a rebind, executeBindings() only clears the flag, and
 * hasPendingBindings() reports true in between.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class ChatSettingsBinding extends BaseChatSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the array built by mapBindings(). For example,
     * rl_DND goes to slot 3, which the constructor casts into rlDnd; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_chatTop, 1);
        sViewsWithIds.put(R.id.tv_chatTop, 2);
        sViewsWithIds.put(R.id.rl_DND, 3);
        sViewsWithIds.put(R.id.tv_DND, 4);
        sViewsWithIds.put(R.id.rl_report, 5);
        sViewsWithIds.put(R.id.rl_friendInfo, 6);
        sViewsWithIds.put(R.id.tv_friendInfo, 7);
        // This id is read from the com.base.social R class rather than the app's own.
        sViewsWithIds.put(com.base.social.R.id.tv_cancel, 8);
    }
    /**
     * Any nonzero value means work is pending; the initial -1L keeps it nonzero before the first
     * executeBindings().
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ChatSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChatSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
