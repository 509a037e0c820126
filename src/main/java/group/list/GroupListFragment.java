/*
 * Shows a group list inside a fragment. Its views come from the tmd_group_fragment layout, and the
 * list logic is in app.grouplist.GroupListFragment, which serves as its presenter. Once the
 * activity exists it looks up the recycler and refresh views, builds the presenter with itself as
 * the view, passes it both widgets, and starts loading data. The presenter is detached when the
 * view is destroyed.
 */
package group.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.TmdRefreshView;
import com.app.main.R;

import app.base.BaseActivity;
import app.base.BaseBindingActivityFragment;
import app.grouplist.GroupListView;

public class GroupListFragment extends BaseBindingActivityFragment implements GroupListView {
    /**
     * Despite its type name, this object acts as the presenter; it is created in
     * onActivityCreated.
     */
    public app.grouplist.GroupListFragment presenter;

    public RecyclerView recyclerView;
    public TmdRefreshView refreshView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_group_fragment, container, false);
    }

    @Override
    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity, or the cast throws ClassCastException.
        return (BaseActivity) getActivity();
    }

    public final void initViews() {
        recyclerView = (RecyclerView) this.findView(R.id.group_recycler_view);
        refreshView = (TmdRefreshView) this.findView(R.id.refresh_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the presenter is set up, because the refresh and adapter setup receive
        // these widgets.
        initViews();

        presenter = new app.grouplist.GroupListFragment(this);
        presenter.initRefreshView(refreshView);
        presenter.initAdapter(recyclerView);

        // Data is loaded only after both the refresh view and the adapter are wired.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter together with the view it was built against.
        presenter.detach();
    }
}
