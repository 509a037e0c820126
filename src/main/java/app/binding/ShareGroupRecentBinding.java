/*
 * Abstract binding holding a single RecyclerView from R.layout.fragment_share_group_recent, with
 * static inflate methods. The three-argument inflate passes DataBindingUtil's default component to
 * the four-argument one, which inflates through ViewDataBinding.inflateInternal and casts the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public abstract class ShareGroupRecentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;

    public ShareGroupRecentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ShareGroupRecentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareGroupRecentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // If the binding created for this layout is of another type, the cast throws
        // ClassCastException. With attachToRoot true, the view is added to root.
        return (ShareGroupRecentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_group_recent, root, attachToRoot, bindingComponent);
    }

}
