/*
 * Abstract binding holding one RecyclerView from R.layout.fragment_share_group_result, plus static
 * inflate methods. The three-argument inflate supplies DataBindingUtil's default component and
 * calls the four-argument form. That form inflates via ViewDataBinding.inflateInternal and casts
 * the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public abstract class ShareGroupResultBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;

    public ShareGroupResultBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ShareGroupResultBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareGroupResultBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. If the binding created
        // for this layout is of another type, the cast throws ClassCastException.
        return (ShareGroupResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_group_result, root, attachToRoot, bindingComponent);
    }

}
