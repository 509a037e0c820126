/*
 * Connects a layout's views to SettingsMenuBinding, binding no data and observing no fields.
 * mapBindings fills 19 slots: slot 0 for the ConstraintLayout root and slots 1 to 18 for the IDs
 * in sViewsWithIds, drawn from two resource classes. The second constructor casts and reorders the
 * 18 non-root slots into the superclass constructor's parameter order, keeps the root in its own
 * field, tags it and calls invalidateAll. mDirtyFlags, read and written only under this object's
 * lock, is 1 after invalidateAll and 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;

public class MyProfileBindingImpl extends SettingsMenuBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must be unique and below 19, the array size given to mapBindings; slot 0
     * is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.chat.app.R.id.fl_statusBar, 1);
        sViewsWithIds.put(com.chat.app.R.id.v_bg, 2);
        sViewsWithIds.put(com.chat.app.R.id.hiv_avatar, 3);
        sViewsWithIds.put(com.base.social.R.id.tv_name, 4);
        sViewsWithIds.put(com.chat.app.R.id.iv_edit_sign, 5);
        sViewsWithIds.put(com.chat.app.R.id.tvAccountHint, 6);
        sViewsWithIds.put(com.chat.app.R.id.tv_email, 7);
        sViewsWithIds.put(com.chat.app.R.id.iv_qrcode, 8);
        sViewsWithIds.put(com.chat.app.R.id.rl_group_send, 9);
        sViewsWithIds.put(com.chat.app.R.id.iv_group_send, 10);
        sViewsWithIds.put(com.chat.app.R.id.rl_account, 11);
        sViewsWithIds.put(com.chat.app.R.id.iv_account, 12);
        sViewsWithIds.put(com.chat.app.R.id.rl_wallet, 13);
        sViewsWithIds.put(com.chat.app.R.id.iv_wallet, 14);
        sViewsWithIds.put(com.chat.app.R.id.rl_modifyInfo, 15);
        sViewsWithIds.put(com.chat.app.R.id.iv_modifyInfo, 16);
        sViewsWithIds.put(com.chat.app.R.id.rl_settings, 17);
        sViewsWithIds.put(com.chat.app.R.id.iv_settings, 18);
    }

    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public MyProfileBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // 19 is root slot 0 plus the 18 IDs registered above; sIncludes is null, so no included
        // layouts are resolved.
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes,
                        sViewsWithIds));
    }

    public MyProfileBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow SettingsMenuBinding's parameter order: slot 1 (fl_statusBar) first,
        // then slot 3, then slots 12, 5 and 10, and so on. Slot 2 (v_bg) is passed last and cast
        // to ImageView, so the view with that ID must be an ImageView or the cast throws.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (TmdImageView) bindings[3]
                , (ImageView) bindings[12]
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (ImageView) bindings[16]
                , (ImageView) bindings[8]
                , (ImageView) bindings[18]
                , (ImageView) bindings[14]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
        );
        // Slot 0 is the root; a root that is not a ConstraintLayout throws ClassCastException
        // here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 makes hasPendingBindings() report nothing pending.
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
        // requestRebind runs outside the synchronized block, so the lock is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is refused because nothing can be set.
        return false;
    }
}
