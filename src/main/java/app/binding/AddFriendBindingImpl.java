/*
 * Binds the add-friend layout to the fields of AddFriendBinding, with no variables or observed
 * data. The static id table gives each view a slot in the array that mapBindings fills, and the
 * second constructor casts those slots in the base class's parameter order. invalidateAll sets the
 * dirty flag and executeBindings clears it, so hasPendingBindings is true only between the two.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.main.R;

public class AddFriendBindingImpl extends AddFriendBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. Slots 1 to 13 take the ids; titleBar, tv_name and v_divider come
        // from com.base.social, and the rest come from com.app.main.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_topBg, 1);
        sViewsWithIds.put(com.base.social.R.id.titleBar, 2);
        sViewsWithIds.put(R.id.hiv_avatar, 3);
        sViewsWithIds.put(R.id.genderIv, 4);
        sViewsWithIds.put(com.base.social.R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tvAccountHint, 6);
        sViewsWithIds.put(R.id.tv_account, 7);
        sViewsWithIds.put(R.id.iv_address, 8);
        sViewsWithIds.put(R.id.tv_address, 9);
        sViewsWithIds.put(com.base.social.R.id.v_divider, 10);
        sViewsWithIds.put(R.id.iv_sign, 11);
        sViewsWithIds.put(R.id.tv_sign, 12);
        sViewsWithIds.put(R.id.tv_addFriend, 13);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the highest slot, 13, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow AddFriendBinding's parameter order. genderIv comes first and is slot 4,
        // hivAvatar is slot 3 and is cast to TmdImageView, and vDivider at slot 10 is the only
        // plain View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.oblaria.androidutils.widget.imageview.TmdImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.oblaria.androidutils.widget.titlebar.WtTitleBar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[10]
            );
        // Clears the root's inflated tag, then records this binding on the root. invalidateAll
        // queues the first pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before the object is
     * returned.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

}
