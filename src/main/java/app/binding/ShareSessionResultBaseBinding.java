/*
 * Holds the RecyclerView of the fragment_share_session_result layout and creates a binding of this
 * type by inflating that layout. The subclass, ShareSessionResultBinding, passes its root as this
 * RecyclerView, and the static inflate overloads build an instance from a LayoutInflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.app.R;

public abstract class ShareSessionResultBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The view is stored exactly as passed, without a null check.
     */
    public ShareSessionResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /** This Standard recommended overloaded <code>inflate()</code> methods */
    @NonNull
    public static ShareSessionResultBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null if none was set, through
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(
     * LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ShareSessionResultBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates R.layout.fragment_share_session_result into root, attaching only when
        // attachToRoot is true. It returns the binding the data binding mapper creates for that
        // layout, cast to this type.
        return ViewDataBinding.<ShareSessionResultBaseBinding>inflateInternal(inflater, R.layout.fragment_share_session_result, root, attachToRoot, component);
    }

}
