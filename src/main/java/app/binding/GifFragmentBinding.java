/*
 * Abstract binding that holds the six views of a GIF screen: a back icon, title, manager and
 * delete texts, a refresh container and a list. A subclass finds these views in the inflated tree
 * and passes them in. The component, root and observed field count go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class GifFragmentBinding extends ViewDataBinding {
    public final ImageView gifBackIv;

    public final TextView gifDeleteTv;

    public final SmartRefreshLayout gifRefreshSL;

    public final RecyclerView gifRv;

    public final TextView gifTitleTv;

    public final TextView managerTv;

    /**
     * Stores each view exactly as given, with no null check. GifFragmentBindingImpl supplies the
     * views from its mapped bindings array.
     */
    public GifFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView gifBackIv, TextView gifDeleteTv, SmartRefreshLayout gifRefreshSL,
        RecyclerView gifRv, TextView gifTitleTv, TextView managerTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifBackIv = gifBackIv;
        this.gifDeleteTv = gifDeleteTv;
        this.gifRefreshSL = gifRefreshSL;
        this.gifRv = gifRv;
        this.gifTitleTv = gifTitleTv;
        this.managerTv = managerTv;
    }
}
