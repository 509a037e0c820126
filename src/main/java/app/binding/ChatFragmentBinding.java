/*
 * Declares the view fields of a chat screen (a content container, a list, a pull-refresh wrapper
 * and three login-related labels) and static factories that inflate R.layout.tmd_chat_fragment.
 * The factories go through ViewDataBinding.inflateInternal, so the concrete subclass returned is
 * whichever one the data-binding mapper creates for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.TmdRefreshView;
import com.app.main.R;

public abstract class ChatFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final TmdRefreshView refreshView;

    public final TextView tvLoginNotOk;

    public final TextView tvLoginOk;

    public final TextView tvLoginTips;

    public ChatFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout contentLayout, RecyclerView recyclerView, TmdRefreshView refreshView, TextView tvLoginNotOk, TextView tvLoginOk, TextView tvLoginTips) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.tvLoginNotOk = tvLoginNotOk;
        this.tvLoginOk = tvLoginOk;
        this.tvLoginTips = tvLoginTips;
    }

    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // ChatFragmentBinding; with attachToRoot true the inflated view is also added to root.
        return (ChatFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tmd_chat_fragment, root, attachToRoot, bindingComponent);
    }
}
