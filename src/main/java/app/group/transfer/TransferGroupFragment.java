/*
 * Shows the group's members through a presenter that drives paging and the change-owner dialog.
 * The group id travels in the fragment arguments. onActivityCreated starts the presenter's reload,
 * and the presenter calls back into showLoading and getUserAdapter. onDestroyView detaches the
 * presenter.
 */
package app.group.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.transfergroup.fragment.adapter.TransferGroupAdapter;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import app.base.BaseBindingActivityFragment;
import transfergroup.TransferGroupPresenter;
import transfergroup.TransferGroupView;

/**
 * The members of the group but the user; a tap asks to make that member the owner.
 */
public class TransferGroupFragment extends BaseBindingActivityFragment implements TransferGroupView {

    /**
     * Keeping the id in the arguments lets a fragment that Android recreates still read it.
     */
    public static TransferGroupFragment newInstance(String groupId) {
        TransferGroupFragment fragment = new TransferGroupFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created together with the fragment and bound to it as its view.
     */
    public final TransferGroupPresenter presenter = new TransferGroupPresenter(this);
    public RecyclerView recyclerView;
    public TransferGroupAdapter adapter;

    @Override
    public String getGroupId() {
        // Null when the fragment was created without arguments.
        return getArguments() != null ? getArguments().getString("groupId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void showLoading() {
        // Every call sets a new layout manager and a new adapter, so the list starts empty and
        // earlier load-more state is dropped.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new TransferGroupAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            // Reads the row from the adapter's current data and passes the member's uid and nick
            // to the presenter's confirmation.
            GroupUserListResp.GroupMember member = adapter.getData().get(position);
            presenter.showChangeOwnerDialog(member.uid, member.nick);
        });
        // Scrolling to the end asks the presenter for the next page.
        adapter.setOnLoadMoreListener(presenter::loadNextPage, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public TransferGroupAdapter getUserAdapter() {
        return adapter;
    }
}
