/*
 * Binding base for a layout made of a container, a title bar and a non-scrolling view pager. It
 * only stores the three views its subclass passes in and declares no variable.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.oblaria.androidutils.widget.NoScrollViewPager;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class AbstractTitleBarPagerBinding extends ViewDataBinding {

    public final FrameLayout mContainer;
    public final WtTitleBar mTitleBar;
    public final NoScrollViewPager mViewPager;

    public AbstractTitleBarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mContainer, WtTitleBar mTitleBar, NoScrollViewPager mViewPager) {
        // With no variable or setter declared here, subclasses bind views only.
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
        this.mTitleBar = mTitleBar;
        this.mViewPager = mViewPager;
    }

}
