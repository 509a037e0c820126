/*
 * Builds a UserInfoBinding for a profile layout rooted in a ConstraintLayout. The id table maps 24
 * view ids, drawn from two resource classes, to slots 1 to 24. mapBindings fills a 25-slot array
 * with the root at slot 0, and the array constructor casts each slot and passes it to the
 * superclass before keeping slot 0 as rootView. No variables or observables are bound, so the
 * dirty flag is the only state that changes after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class ProfileInfoBinding extends UserInfoBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index read in the array constructor below; adding a
        // view means a new id entry, a larger array size in mapBindings and a new constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.chat.app.R.id.iv_topBg, 1);
        sViewsWithIds.put(com.base.social.R.id.titleBar, 2);
        sViewsWithIds.put(com.chat.app.R.id.hiv_avatar, 3);
        sViewsWithIds.put(com.chat.app.R.id.genderIv, 4);
        sViewsWithIds.put(com.chat.app.R.id.tv_remarkOrName, 5);
        sViewsWithIds.put(com.chat.app.R.id.tvAccountHint, 6);
        sViewsWithIds.put(com.chat.app.R.id.tv_account, 7);
        sViewsWithIds.put(com.chat.app.R.id.container_remark, 8);
        sViewsWithIds.put(com.chat.app.R.id.tv_remark_title, 9);
        sViewsWithIds.put(com.chat.app.R.id.tv_remark_subtitle, 10);
        sViewsWithIds.put(com.chat.app.R.id.container_nick, 11);
        sViewsWithIds.put(com.chat.app.R.id.tv_nick_title, 12);
        sViewsWithIds.put(com.chat.app.R.id.tv_nick_subtitle, 13);
        sViewsWithIds.put(com.chat.app.R.id.container_address, 14);
        sViewsWithIds.put(com.chat.app.R.id.tv_address_title, 15);
        sViewsWithIds.put(com.chat.app.R.id.tv_address_subtitle, 16);
        sViewsWithIds.put(com.chat.app.R.id.containerIp, 17);
        sViewsWithIds.put(com.chat.app.R.id.tvIpTitle, 18);
        sViewsWithIds.put(com.chat.app.R.id.tvIpSubTitle, 19);
        sViewsWithIds.put(com.chat.app.R.id.container_sign, 20);
        sViewsWithIds.put(com.chat.app.R.id.tv_sign_title, 21);
        sViewsWithIds.put(com.chat.app.R.id.tv_sign_subtitle, 22);
        sViewsWithIds.put(com.chat.app.R.id.tv_deleteFriend, 23);
        sViewsWithIds.put(com.chat.app.R.id.tv_p2pTalk, 24);
    }

    public final ConstraintLayout rootView;

    public long mDirtyFlags = -1L;

    public ProfileInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one slot for the root plus the 24 mapped ids; a smaller size would leave no room
        // for the highest slot, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts no variable: every id is refused with false.
     */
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public ProfileInfoBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // Arguments go in the superclass parameter order, not slot order: the first is slot 14
        // (container_address), and slot 5 (tv_remarkOrName) comes twentieth. Each cast must match
        // the view type found at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[20]
            , (ImageView) bindings[4]
            , (TmdImageView) bindings[3]
            , (ImageView) bindings[1]
            , (WtTitleBar) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag stores this binding on the root so it can
        // be found from the view, and invalidateAll queues the first rebind.
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

}
