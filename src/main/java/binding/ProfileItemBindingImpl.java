/*
 * Binds the profile row layout. A static table maps four view IDs to slots, and mapBindings fills
 * an array from the inflated root. The second constructor passes those slots to the base class and
 * keeps slot 0 as the root layout. The layout has no variables, so the dirty flag only records
 * that a rebind was requested: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;

import ui.ViewIds;

public class ProfileItemBindingImpl extends ProfileItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each ID's value is its slot in the array built by mapBindings; slot 0 is kept for the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.itemAvatar, 1);
        sViewsWithIds.put(ViewIds.timeText, 2);
        sViewsWithIds.put(ViewIds.subtitleText, 3);
        sViewsWithIds.put(ViewIds.titleText, 4);
    }
    public final LinearLayout rootLayout;

    public ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 must be the highest slot in sViewsWithIds (4) plus one, or slot 4 would not
        // fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ProfileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order. For example,
        // ViewIds.titleText maps to slot 4, so bindings[4] becomes titleText. A local field count
        // of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (TmdImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones starting value becomes 1 and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables or expressions exist, so binding only clears the pending flag;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write it; no
            // included bindings are checked, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set before requestRebind, so a hasPendingBindings call in between already sees
            // pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every field, so no observable change ever marks this binding dirty.
        return false;
    }

    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable ID, since the layout declares none.
        return false;
    }
}
