/*
 * Links the main title bar's five views with ids to final fields: back icon, title, the all text,
 * right text and right icon. It also keeps the RelativeLayout root from slot 0. Nothing is bound
 * to data. mDirtyFlags only records a pending rebind: invalidateAll sets it to 1, executeBindings
 * sets it to 0, and hasPendingBindings returns true while it is nonzero. Access to the flag is
 * synchronized on this binding.
 */
package databinding;

import account.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBarMainBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number must equal the index cast for that view in the three-argument constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
    }

    /**
     * It starts as -1, marking everything dirty, until the constructor's invalidateAll sets it to
     * 1.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mRootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvAll;
    public final TextView tvRight;
    public final ImageView ivRight;

    public TitleBarMainBinding(DataBindingComponent bindingComponent, View root) {
        // The size 6 is the root plus the five views. sIncludes is null, so no included layouts
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TitleBarMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's type in the title bar layout, or construction throws
        // ClassCastException.
        this.ivBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvAll = (TextView) bindings[3];
        this.tvRight = (TextView) bindings[4];
        this.ivRight = (ImageView) bindings[5];
        // The cast fails if the title bar's root is not a RelativeLayout.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set before requestRebind, so hasPendingBindings already reports true
                // while the rebind waits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no values to apply, so binding only clears the pending mark.
            mDirtyFlags = 0;
        }
    }
}
