/*
 * Abstract holder for one FrameLayout view, which its constructor stores after passing the binding
 * component, root view and local field count up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
