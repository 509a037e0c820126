/*
 * Hosts a member invite list for one group. newInstance stores the group id in the arguments,
 * onActivityCreated finds the RecyclerView and starts the presenter, and onDestroyView detaches
 * it. initView needs recyclerView already found, because it sets the layout manager, adapter and
 * empty view on it.
 */
package app.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.invitemember.fragment.adapter.InviteMemberAdapter;
import com.chat.app.R;

import app.base.BaseBindingActivityFragment;

import app.invitemember.InviteMemberView;
import app.invitemember.InviteMemberPresenter;

public class InviteMemberFragment extends BaseBindingActivityFragment implements InviteMemberView {

    /**
     * Built when the fragment is constructed, with this fragment as its view, before any layout
     * exists.
     */
    public InviteMemberPresenter presenter = new InviteMemberPresenter(this);

    public RecyclerView recyclerView;

    public InviteMemberAdapter adapter;

    public static InviteMemberFragment newInstance(String groupId) {
        InviteMemberFragment fragment = new InviteMemberFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getGroupId() {
        // Null when the fragment was created without arguments, that is, not through newInstance.
        return getArguments() != null ? getArguments().getString("groupId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_invite_menber_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before presenter.start(); initView dereferences this field.
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new InviteMemberAdapter();
        // Inflated against recyclerView only for layout parameters; it is not attached here, and
        // the adapter shows it when the list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.tmd_list_empty, recyclerView, false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public InviteMemberAdapter getAdapter() {
        return adapter;
    }
}
