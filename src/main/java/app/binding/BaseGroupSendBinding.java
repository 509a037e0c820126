/*
 * Abstract binding that holds three views and a SwipeRefreshLayout as final public fields, along
 * with the binding of an included title layout. The constructor passes the component, root and
 * observed-field count to ViewDataBinding before storing them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseGroupSendBinding extends ViewDataBinding {

    /**
     * groupSendTitle is a child binding, not a view; GroupSendBinding registers it as contained
     * and observes it.
     */
    public final TextView groupSendListEmpty; public final GroupSendTitleBinding groupSendTitle; public final TextView groupSendTvSend; public final RecyclerView recyclerView; public final SwipeRefreshLayout swipeRefreshLayout;

    public BaseGroupSendBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView groupSendListEmpty, GroupSendTitleBinding groupSendTitle, TextView groupSendTvSend, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupSendListEmpty = groupSendListEmpty;
        this.groupSendTitle = groupSendTitle;
        this.groupSendTvSend = groupSendTvSend;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
