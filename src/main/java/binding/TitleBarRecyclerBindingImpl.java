/*
 * Binds the title bar and list layout. Eight view IDs map to slots 1 to 8, and mapBindings fills a
 * nine-slot array from the inflated root. The second constructor passes the slots to the base
 * class and keeps slot 0 as the ConstraintLayout root. There are no variables, so rebinding only
 * manages a dirty flag that invalidateAll sets and executeBindings clears.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaria.androidutils.widget.qmui.TmdShadowLayout;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import ui.ViewIds;

public class TitleBarRecyclerBindingImpl extends TitleBarRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot order differs from field order: cancelButton, the first base field, sits in slot 6,
        // and confirmButton sits in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentContainer, 1);
        sViewsWithIds.put(ViewIds.titleBar, 2);
        sViewsWithIds.put(ViewIds.recyclerView, 3);
        sViewsWithIds.put(ViewIds.buttonBar, 4);
        sViewsWithIds.put(ViewIds.topShadowLayout, 5);
        sViewsWithIds.put(ViewIds.cancelButton, 6);
        sViewsWithIds.put(ViewIds.bottomShadowLayout, 7);
        sViewsWithIds.put(ViewIds.confirmButton, 8);
    }
    public final ConstraintLayout rootLayout;

    public TitleBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine is the highest slot, 8, plus one for the root's slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TitleBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ViewIds.bottomShadowLayout maps to slot 7, so bindings[7] is cast to
        // TmdShadowLayout and passed sixth, landing in bottomShadowLayout. A cast that does not
        // match the view's real type throws at construction.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[6]
            , (QMUIRoundButton) bindings[8]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TmdShadowLayout) bindings[5]
            , (TmdShadowLayout) bindings[7]
            , (FrameLayout) bindings[1]
            , (WtTitleBar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported only through this flag; there are no included bindings to
            // check, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the lock before requestRebind, so a check made in between already reports
            // pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, so field changes never mark the binding dirty.
        return false;
    }

    // Non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every ID is rejected.
        return false;
    }
}
