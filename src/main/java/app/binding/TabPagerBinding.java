/*
 * Abstract binding that exposes a tab strip, a view pager and a DropCover named unreadCover from a
 * tabbed pager layout. The subclass locates these views and passes them in.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.base.chat.widget.PagerSlidingTabStrip;
import com.base.chat.widget.reference.drop.DropCover;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final PagerSlidingTabStrip tabStrip;

    public final DropCover unreadCover;

    public final ViewPager viewPager;

    /**
     * The observed field count passes through to ViewDataBinding; TabPagerBindingImpl passes 0.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PagerSlidingTabStrip tabStrip, DropCover unreadCover, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabStrip = tabStrip;
        this.unreadCover = unreadCover;
        this.viewPager = viewPager;
    }
}
