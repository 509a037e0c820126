/*
 * Connects the views of a group settings screen to the fields declared by SettingsBinding. It
 * reads them from one array that mapBindings fills from the view tree. The static id table tells
 * mapBindings which slot each view goes to. The second constructor casts each slot to its widget
 * type, hands it up in the parent's parameter order and keeps the root layout itself. The screen
 * has no variables or observed fields, so rebinding only sets and clears one dirty bit held in
 * mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class GroupSettingsBinding extends SettingsBinding  {

    /**
     * No included layouts are declared for this screen, so no include tags are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 31 of the bindings array. Slot 0 is taken by the root, so the
     * size passed to mapBindings must stay one above the highest slot. For example, a view with id
     * R.id.switch_banAll lands in slot 11 and reaches the parent as a SwitchMaterial.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two ids come from com.base.social.R, while the others come from this module's R
        // class.
        sViewsWithIds.put(com.base.social.R.id.statusBar, 1);
        sViewsWithIds.put(com.base.social.R.id.titleBar, 2);
        sViewsWithIds.put(R.id.v_groupMgrBottom, 3);
        sViewsWithIds.put(R.id.rl_toggleAddFriend, 4);
        sViewsWithIds.put(R.id.switch_toggleAddFriend, 5);
        sViewsWithIds.put(R.id.rl_toggleInviteMember, 6);
        sViewsWithIds.put(R.id.switch_toggleInviteMember, 7);
        sViewsWithIds.put(R.id.rl_toggleInviteApply, 8);
        sViewsWithIds.put(R.id.switch_toggleInviteApply, 9);
        sViewsWithIds.put(R.id.rl_banAll, 10);
        sViewsWithIds.put(R.id.switch_banAll, 11);
        sViewsWithIds.put(R.id.rlAtAll, 12);
        sViewsWithIds.put(R.id.switchAtAll, 13);
        sViewsWithIds.put(R.id.rlMemberAll, 14);
        sViewsWithIds.put(R.id.switchMemberAll, 15);
        sViewsWithIds.put(R.id.rlRoleAll, 16);
        sViewsWithIds.put(R.id.switchRoleAll, 17);
        sViewsWithIds.put(R.id.leaveNoticeRoot, 18);
        sViewsWithIds.put(R.id.leaveNoticeSwitch, 19);
        sViewsWithIds.put(R.id.setNickRoot, 20);
        sViewsWithIds.put(R.id.setNickSwitch, 21);
        sViewsWithIds.put(R.id.setScreenRoot, 22);
        sViewsWithIds.put(R.id.setScreenSwitch, 23);
        sViewsWithIds.put(R.id.rl_applyList, 24);
        sViewsWithIds.put(R.id.tv_applyList_title, 25);
        sViewsWithIds.put(R.id.tv_applyList_subtitle, 26);
        sViewsWithIds.put(R.id.iv_applyList_arrow, 27);
        sViewsWithIds.put(R.id.rl_banList, 28);
        sViewsWithIds.put(R.id.tv_banList_title, 29);
        sViewsWithIds.put(R.id.tv_banList_subtitle, 30);
        sViewsWithIds.put(R.id.iv_banList_arrow, 31);
    }
    // views
    @NonNull
    public final LinearLayout mRootLayout;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array, indexes 0 to 31. The
     * three-argument constructor then reads that array.
     */
    public GroupSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the widget type the parent constructor expects. If the layout puts a
     * different widget under that id, the cast throws ClassCastException.
     */
    public GroupSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, slot 27 goes
        // first as an ImageView and slot 3 goes last as a plain View. Swapping two entries of the
        // same type would still compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[23]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[17]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (com.oblaria.androidutils.widget.titlebar.WtTitleBar) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[3]
            );
        // By this point the field initializer has set mDirtyFlags to all ones. Slot 0 is the
        // layout's root, kept in mRootLayout. Clearing its tag removes the marker that mapping
        // relied on. setRootTag then stores this binding on root so the binding can be found from
        // the view.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind is scheduled only after every view field is assigned. It
        // also narrows the dirty flags from all ones to the single bit 0x1.
        invalidateAll();
    }
    /**
     * Bit 0x1 is the only flag this class ever sets, so setting it marks the whole screen for
     * rebinding.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps the writes and reads of mDirtyFlags in this method, hasPendingBindings
        // and executeBindings from interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules executeBindings rather than running it
        // immediately.
        requestRebind();
    }
    /**
     * Returns true from construction until executeBindings next runs, then false until
     * invalidateAll is called again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout observes no fields, so a change notification never triggers a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so running the bindings only clears the dirty flag.
     * That clearing is what makes hasPendingBindings return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returning false tells the caller this layout uses no variable with that id, whatever value
     * is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
