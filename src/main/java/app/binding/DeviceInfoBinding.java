/*
 * Concrete DeviceInfoBaseBinding for a layout with a LinearLayout root and eight id-mapped views.
 * mapBindings fills a 9-slot array using sViewsWithIds, whose ids come from more than one
 * generated R class; the array constructor casts the slots into the parent's fields and
 * rootLayout. A single mDirtyFlags value, set by invalidateAll and cleared by executeBindings, is
 * the only state, because the layout declares no variables or observables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class DeviceInfoBinding extends DeviceInfoBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags;


    public DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots cover slot 0 plus indices 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public DeviceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: 7, 6, 4, 5, 3, 1, 2, 8.
        // Slots 4, 5, 6 and 8 are all TextViews, so a swap among them compiles and binds the wrong
        // label.
        super(bindingComponent, root, 0, (RecyclerView) bindings[7], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[3], (WtTitleBar) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[8]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        this.invalidateAll();
    }

    static {
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Ids from different R classes share one SparseIntArray keyed by int; a second put with an
        // equal id would replace the earlier slot.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(com.app.main.R.id.topLayout, 2);
        sViewsWithIds.put(com.kiwi.sdk.R.id.image, 3);
        sViewsWithIds.put(com.app.main.R.id.equipmentName, 4);
        sViewsWithIds.put(com.app.main.R.id.equipmentVersion, 5);
        sViewsWithIds.put(com.app.main.R.id.authorizedText, 6);
        sViewsWithIds.put(com.app.main.R.id.authorizedRv, 7);
        sViewsWithIds.put(com.app.main.R.id.tv_logoutBtn, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
