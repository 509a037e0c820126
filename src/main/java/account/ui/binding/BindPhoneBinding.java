/*
 * Abstract binding base storing the FrameLayout container that a subclass such as
 * BindPhoneActivityBinding passes to its constructor.
 */
package account.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BindPhoneBinding extends ViewDataBinding {
    public final FrameLayout container;

    public BindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
