/*
 * Exposes one RecyclerView from a data-bound layout together with static inflaters for
 * fragment_share_msg_result. inflate forwards to inflateWithComponent with the library's default
 * component, and that method inflates through ViewDataBinding.inflateInternal and casts the
 * binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public abstract class ShareMsgResultBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ShareMsgResultBinding(final Object bindingComponent, final View root, final int localFieldCount,
                     RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ShareMsgResultBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShareMsgResultBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
            // A binding of another type for this layout would make the cast throw
            // ClassCastException; with attachToRoot false, the view is returned without being
            // added to root.
            return (ShareMsgResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_msg_result, root, attachToRoot, bindingComponent);
    }
}
