/*
 * Shows a friend list beside a contacts catalog and hands both views to a SelectFriendPresenter
 * built in onActivityCreated. filterFriends forwards filter text to that presenter, and
 * onDestroyView detaches it. The views are looked up after onCreateView has inflated the layout,
 * so they exist when the presenter sets up the list.
 */
package app.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.ContactsCatalogView;
import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivityFragment;
import app.friend.select.FriendListView;
import app.friend.select.SelectFriendPresenter;

public class SelectFriendFragment extends BaseBindingActivityFragment implements FriendListView {

    public SelectFriendPresenter presenter;

    public static SelectFriendFragment newInstance() {
        return new SelectFriendFragment();
    }

    public void filterFriends(String filterStr) {
        // Calls made before onActivityCreated has created the presenter are dropped, not queued.
        if(presenter != null) {
            presenter.filterFriends(filterStr);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this.findView(R.id.recyclerView);
        ContactsCatalogView catalogView = (ContactsCatalogView) this.findView(R.id.ccv_catalogList);
        this.presenter = new SelectFriendPresenter(this);
        presenter.setupList(recyclerView,catalogView);
        // Loads the list once, with a null filter, right after setup.
        presenter.filterFriends(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_select_friend_fragment, container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
