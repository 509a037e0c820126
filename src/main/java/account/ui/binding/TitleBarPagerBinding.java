/*
 * Binds a layout whose root LinearLayout holds a toolbar container, a title bar and a
 * non-scrolling view pager. These views are mapped into slots 1 to 3 and handed to the superclass.
 * With no variables and no observed fields, setVariable always returns false and onFieldChange
 * ignores every change. executeBindings only clears the single full-rebind bit that invalidateAll
 * sets.
 */
package account.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.R;
import com.oblaria.androidutils.widget.NoScrollViewPager;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public class TitleBarPagerBinding extends AbstractTitleBarPagerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mRootView;

    public TitleBarPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots in total: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TitleBarPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (WtTitleBar) bindings[2]
            , (NoScrollViewPager) bindings[3]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pending bind; executeBindings resets it with nothing else
                // to do.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the bind, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
}
