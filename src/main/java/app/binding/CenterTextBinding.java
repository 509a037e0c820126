/*
 * Holds a typed reference to one TextView inside a data-bound layout; a subclass finds that view
 * and passes it to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CenterTextBinding extends ViewDataBinding {
    public final TextView centerText;

    public CenterTextBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     TextView centerText) {
        super(bindingComponent, root, localFieldCount);
        this.centerText = centerText;
    }
}
