/*
 * Binding for the tabbed pager layout, whose root is a RelativeLayout. mapBindings fills a
 * four-slot array from viewIdMap, and the slots are cast into the base class fields. With no
 * variables, a rebind only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.l3uq7.d9k33.R;

public class TabPagerBindingImpl extends TabPagerBinding {
    public static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots. Slot 0 is the root, and the view pager, tab strip and cover use
     * slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.viewPager, 1);
        viewIdMap.put(R.id.tabStrip, 2);
        viewIdMap.put(R.id.unread_cover, 3);
    }

    /**
     * Is -1 until the first executeBindings, is set to 1 by invalidateAll, and is reset to 0 by
     * executeBindings. All changes happen under the lock on this.
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int index, Object change, int value) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slots are passed in the base parameter order: the tab strip from slot 2, the cover from
        // slot 3, then the pager from slot 1.
        super(bindingComponent, root, 0
            , (com.base.chat.widget.PagerSlidingTabStrip) bindings[2]
            , (com.base.chat.widget.reference.drop.DropCover) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Slot 0 is cast to RelativeLayout, so a different root type in the layout would throw
        // ClassCastException here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id.
        return false;
    }
}
