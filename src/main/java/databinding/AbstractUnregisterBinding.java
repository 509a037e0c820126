/*
 * Base binding for a layout with a title bar and a frame container. A subclass finds these two
 * views in the inflated layout and passes them to the constructor, which keeps them as final
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

public abstract class AbstractUnregisterBinding extends ViewDataBinding {
    public final WtTitleBar mTitleBar;
    public final FrameLayout mContainer;

    public AbstractUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WtTitleBar mTitleBar
        , FrameLayout mContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleBar = mTitleBar;
        this.mContainer = mContainer;
    }
}
