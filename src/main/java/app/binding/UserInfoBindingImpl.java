/*
 * Maps a layout with a LinearLayout root onto CurrInfoBinding, binding no variables and observing
 * no fields. mapBindings fills 20 slots: slot 0 for the root and slots 1 to 19 for the IDs in
 * sViewsWithIds, which come from two resource classes. The second constructor casts the 19
 * non-root slots and passes them in CurrInfoBinding's parameter order, keeps the root in its own
 * field, tags it and calls invalidateAll. mDirtyFlags, guarded by this object's lock, then holds 1
 * until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class UserInfoBindingImpl extends CurrInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must be unique and below 20, the size given to mapBindings; slot 0 stays
     * reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.base.social.R.id.titleBar, 1);
        sViewsWithIds.put(com.chat.app.R.id.vg_avatar, 2);
        sViewsWithIds.put(com.chat.app.R.id.hiv_avatar, 3);
        sViewsWithIds.put(com.base.social.R.id.iv_arrow, 4);
        sViewsWithIds.put(com.chat.app.R.id.rl_nick, 5);
        sViewsWithIds.put(com.chat.app.R.id.tv_nick_title, 6);
        sViewsWithIds.put(com.chat.app.R.id.tv_nick, 7);
        sViewsWithIds.put(com.chat.app.R.id.iv_nick_arrow, 8);
        sViewsWithIds.put(com.chat.app.R.id.rl_gender, 9);
        sViewsWithIds.put(com.chat.app.R.id.tv_gender_title, 10);
        sViewsWithIds.put(com.chat.app.R.id.tv_gender, 11);
        sViewsWithIds.put(com.chat.app.R.id.iv_gender_arrow, 12);
        sViewsWithIds.put(com.chat.app.R.id.rl_sign, 13);
        sViewsWithIds.put(com.chat.app.R.id.tv_sign_title, 14);
        sViewsWithIds.put(com.chat.app.R.id.tv_sign, 15);
        sViewsWithIds.put(com.chat.app.R.id.iv_sign_arrow, 16);
        sViewsWithIds.put(com.chat.app.R.id.tv_region_title, 17);
        sViewsWithIds.put(com.chat.app.R.id.tv_region, 18);
        sViewsWithIds.put(com.chat.app.R.id.iv_region_arrow, 19);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public UserInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // 20 is the root slot plus the 19 IDs registered above; sIncludes is null, so no included
        // layouts are resolved.
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes,
                        sViewsWithIds));
    }

    public UserInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Order is set by CurrInfoBinding's constructor, not by slot. Slot 3 (hiv_avatar) comes
        // first, slot 1 (titleBar) tenth, and slot 2 (vg_avatar) last, cast to RelativeLayout.
        super(bindingComponent, root, 0
                , (TmdImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (ImageView) bindings[19]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[9]
                , (WtTitleBar) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[2]
        );
        // Slot 0 is the root; a root that is not a LinearLayout throws ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the root field is set, and leaves the flags at 0x1. hasPendingBindings()
        // then reports pending work until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // mDirtyFlags is only read and written under this lock, so hasPendingBindings() sees each
        // update from invalidateAll() or executeBindings() whole.
        synchronized (this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind is left outside the synchronized block, so the lock is released before the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no change is handled
        // and false is returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so each variableId is refused.
        return false;
    }
}
