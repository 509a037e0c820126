/*
 * Binds the settings screen layout by resolving its views into an array of slots and passing them
 * to the base class. The static ID table gives 23 views slots 1 to 23. mapBindings fills a 24-slot
 * array from the inflated root, with slot 0 for the ConstraintLayout root. After construction the
 * binding carries no data: invalidateAll marks it dirty and requests a rebind, executeBindings
 * clears the mark, and hasPendingBindings reports whether a mark is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

import ui.ViewIds;

public class SettingsBindingImpl extends SettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this table, not field order: contentContainer is slot 1, while
        // rowContainer, the base class's first field, is slot 3. A new view would take the next
        // free slot, 24, and the array size passed to mapBindings would have to grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentContainer, 1);
        sViewsWithIds.put(ViewIds.titleBar, 2);
        sViewsWithIds.put(ViewIds.rowContainer, 3);
        sViewsWithIds.put(ViewIds.avatar, 4);
        sViewsWithIds.put(ViewIds.nameText, 5);
        sViewsWithIds.put(ViewIds.blockContainer, 6);
        sViewsWithIds.put(ViewIds.deleteText, 7);
        sViewsWithIds.put(ViewIds.muteSwitch, 8);
        sViewsWithIds.put(ViewIds.pushRow, 9);
        sViewsWithIds.put(ViewIds.pushTitle, 10);
        sViewsWithIds.put(ViewIds.pushSwitch, 11);
        sViewsWithIds.put(ViewIds.blockRow, 12);
        sViewsWithIds.put(ViewIds.blockTitle, 13);
        sViewsWithIds.put(ViewIds.muteTitle, 14);
        sViewsWithIds.put(ViewIds.arrowIcon, 15);
        sViewsWithIds.put(ViewIds.muteRow, 16);
        sViewsWithIds.put(ViewIds.blockSubtitle, 17);
        sViewsWithIds.put(ViewIds.muteSubtitle, 18);
        sViewsWithIds.put(ViewIds.infoIcon, 19);
        sViewsWithIds.put(ViewIds.deleteContainer, 20);
        sViewsWithIds.put(ViewIds.versionLabel, 21);
        sViewsWithIds.put(ViewIds.versionText, 22);
        sViewsWithIds.put(ViewIds.deleteIcon, 23);
    }
    public final ConstraintLayout rootLayout;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the highest slot, 23, plus one for the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view that owns the slot's ID, or construction fails
        // with ClassCastException. For example, ViewIds.arrowIcon maps to slot 15, so bindings[15]
        // is cast to ImageView and passed fourth, landing in arrowIcon.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (TmdImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[15]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[6]
            , (SwitchCompat) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[23]
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (FrameLayout) bindings[1]
            , (WtTitleBar) bindings[2]
            , (RelativeLayout) bindings[9]
            , (SwitchCompat) bindings[11]
            , (TextView) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Instance initializers have already run here, so this overwrites the all-ones initial
        // flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is accepted, so callers always get false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings; the lock pairs with those
            // two writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind, so the pending state is visible whenever the
            // rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Ignores every field change; with a local field count of 0, nothing is observed.
        return false;
    }

    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
