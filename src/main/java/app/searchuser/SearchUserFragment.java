/*
 * Hosts a user search list. The presenter is created once the activity exists and sets up the
 * RecyclerView's adapter. search forwards query text to it and does nothing before then, and
 * onDestroyView detaches the presenter.
 */
package app.searchuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;

import app.base.BaseBindingActivityFragment;
import app.friendsearch.SearchPresenter;
import app.friendsearch.SearchView;

public class SearchUserFragment extends BaseBindingActivityFragment implements SearchView {

    public SearchPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.chat.app.R.layout.tmd_search_user_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_list);
        presenter = new SearchPresenter(this);
        presenter.setupAdapter(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    public void search(String text) {
        // Text typed before onActivityCreated is dropped, not queued.
        if (presenter != null) presenter.search(text);
    }
}
