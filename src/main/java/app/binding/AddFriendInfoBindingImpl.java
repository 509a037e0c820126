/*
 * Connects the views of an inflated layout to the fields of NonFriendApplyBinding without binding
 * any data to them. The two-argument constructor asks ViewDataBinding.mapBindings to fill a
 * 16-slot array: slot 0 holds the root, and slots 1 to 15 hold the IDs in sViewsWithIds. The
 * second constructor casts each slot to its view type and hands it to the superclass. The only
 * state is mDirtyFlags, always accessed under this object's lock: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class AddFriendInfoBindingImpl extends NonFriendApplyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID, drawn from two resource classes, to its slot in the array mapBindings
     * returns. Slot numbers must stay unique and below 16, the size passed in the first
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.chat.app.R.id.iv_topBg, 1);
        sViewsWithIds.put(com.base.social.R.id.titleBar, 2);
        sViewsWithIds.put(com.chat.app.R.id.hiv_avatar, 3);
        sViewsWithIds.put(com.chat.app.R.id.genderIv, 4);
        sViewsWithIds.put(com.base.social.R.id.tv_name, 5);
        sViewsWithIds.put(com.chat.app.R.id.tvAccountHint, 6);
        sViewsWithIds.put(com.chat.app.R.id.tv_account, 7);
        sViewsWithIds.put(com.chat.app.R.id.iv_address, 8);
        sViewsWithIds.put(com.chat.app.R.id.tv_address, 9);
        sViewsWithIds.put(com.base.social.R.id.v_divider, 10);
        sViewsWithIds.put(com.chat.app.R.id.iv_sign, 11);
        sViewsWithIds.put(com.chat.app.R.id.tv_sign, 12);
        sViewsWithIds.put(com.chat.app.R.id.tv_appendMsgTitle, 13);
        sViewsWithIds.put(com.chat.app.R.id.tv_appendMsg, 14);
        sViewsWithIds.put(com.chat.app.R.id.tv_agreeAddFriend, 15);
    }
    // pending-binding flags, -1 until the first rebind
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public AddFriendInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // 16 is the root in slot 0 plus the 15 mapped IDs. sIncludes is null, so no included
        // layouts are resolved.
        this(bindingComponent,
                root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                        sViewsWithIds));
    }

    public AddFriendInfoBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 4
        // (genderIv) comes first and slot 1 (iv_topBg) fifth. The local field count of 0 matches
        // onFieldChange tracking nothing.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TmdImageView) bindings[3]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (ImageView) bindings[1]
                , (WtTitleBar) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (View) bindings[10]
        );
        // Slot 0 is the root; this cast throws ClassCastException if the layout root is not a
        // ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
