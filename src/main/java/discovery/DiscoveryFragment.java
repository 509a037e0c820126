/*
 * Screen of the discover tab: once its view exists, it hands the list and the pull-to-refresh view
 * to a DiscoverFragment presenter and loads the entries. onShow loads them again, and
 * onDestroyView detaches and drops the presenter.
 */
package discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.TmdRefreshView;
import com.chat.app.R;

import app.base.BaseFragment;
import app.discover.DiscoverFragment;
import app.discover.DiscoverView;

/**
 * Body of the discover tab: the server's list of entries, reloaded by pulling down and each time
 * the tab is shown.
 */
public class DiscoveryFragment extends BaseFragment implements DiscoverView {

    public DiscoverFragment presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_discovery_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DiscoverFragment(this);
        presenter.setupList((RecyclerView) view.findViewById(R.id.recyclerView));
        presenter.setupRefresh((TmdRefreshView) view.findViewById(R.id.refresh_view));
        presenter.refreshData();
    }

    public void onShow() {
        // The presenter exists only between onViewCreated and onDestroyView; outside that window
        // onShow does nothing.
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after detach is what lets the null check in onShow skip a destroyed
        // view.
        presenter.detach();
        presenter = null;
    }
}
