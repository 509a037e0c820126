/*
 * Fills the sixteen view fields of UserInfoBaseBinding from a 17-slot array that mapBindings
 * builds using the id table. The root NestedScrollView sits in slot 0 and is kept here as
 * scrollView. No variables or observed fields exist, so the rebind cycle only sets and clears one
 * dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.chat.app.R;

public class IpSystemActivityBinding extends UserInfoBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 16 to view ids; slot 0 is kept for the scroll view root. Any id added
     * here needs a matching slot in the constructor and a larger array size in the two-argument
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.base.social.R.id.titleBar, 1);
        sViewsWithIds.put(R.id.userNickRL, 2);
        sViewsWithIds.put(R.id.tvNameTitle, 3);
        sViewsWithIds.put(R.id.userNickTv, 4);
        sViewsWithIds.put(R.id.userIdRL, 5);
        sViewsWithIds.put(R.id.userIdTv, 6);
        sViewsWithIds.put(R.id.userOutIpRL, 7);
        sViewsWithIds.put(R.id.userOutIpTv, 8);
        sViewsWithIds.put(R.id.ipSystemManufacturerTv, 9);
        sViewsWithIds.put(R.id.ipSystemModelTv, 10);
        sViewsWithIds.put(R.id.ipSystemVersionNameTv, 11);
        sViewsWithIds.put(R.id.ipSystemVersionCodeTv, 12);
        sViewsWithIds.put(R.id.appNameTv, 13);
        sViewsWithIds.put(R.id.appIconTv, 14);
        sViewsWithIds.put(R.id.appVersionNameTv, 15);
        sViewsWithIds.put(R.id.appVersionCodeTv, 16);
    }
    // views
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The size 17 covers slot 0 for the root plus the sixteen mapped views.
     */
    public IpSystemActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public IpSystemActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows UserInfoBaseBinding's constructor, not slot numbers. Slot 14, from
        // R.id.appIconTv, goes first as the ImageView appIcon. Slot 9, from
        // R.id.ipSystemManufacturerTv, becomes ipManufacturer. Slot 1 becomes titleBar.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.oblaria.androidutils.widget.titlebar.WtTitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 must be the NestedScrollView root, otherwise this cast throws. Clearing its tag
        // and then tagging root with this binding lets the binding be looked up from the view.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so the flags go from all ones to 0x1 here, and
        // the first rebind is queued.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means any dirty bit is set, which stays true until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since nothing in the layout is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, because the layout declares none.
        return false;
    }
}
