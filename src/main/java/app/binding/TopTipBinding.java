/*
 * Holds a TextView and a plain background View from one data-bound layout; a subclass finds both
 * views and passes them to the constructor, which stores them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TopTipBinding extends ViewDataBinding {
    public final TextView centerText;
    public final View topBg;

    public TopTipBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     TextView centerText, View topBg) {
        super(bindingComponent, root, localFieldCount);
        this.centerText = centerText;
        this.topBg = topBg;
    }
}
