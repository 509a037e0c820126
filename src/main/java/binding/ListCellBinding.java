/*
 * A data-binding class for a list cell. It passes the binding component, root view and field count
 * to ViewDataBinding and keeps references to the cell's title, subtitle, icon and arrow views.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ListCellBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView arrowView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public ListCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView arrowView
        , ImageView iconView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
