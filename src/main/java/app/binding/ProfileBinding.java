/*
 * Concrete binding for a ConstraintLayout root holding thirteen identified views and no bound
 * expressions. The constructor maps fourteen slots, casts each into the base-class field it
 * belongs to, clears the root's tag, links the root to this binding and marks it dirty. The
 * remaining overrides only set, test or clear a flag, accept no variables and observe no fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import com.chat.app.R;

public class ProfileBinding extends BaseProfileBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Resource ids map to slots 1 to 13; for example, iv_topBg goes to slot 1, which becomes
        // ivTopBg.
        sViewsWithIds.put(R.id.iv_topBg, 1);
        // titleBar, tv_name and v_divider are read from the com.base.social R class; the rest come
        // from the app's own R.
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
        sViewsWithIds.put(R.id.tv_p2pTalk, 13);
    }
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in base-constructor order, not slot order: genderIv comes from slot 4 and
        // hivAvatar from slot 3.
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
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (View) bindings[10]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates the root view with this binding so it can be looked up from that view later.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No expressions exist, so a rebind only clears the flags.
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because dirtyFlags begins at -1L and is set again by invalidateAll().
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single flag bit is used. Zero means nothing is pending, as hasPendingBindings() reports.
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
