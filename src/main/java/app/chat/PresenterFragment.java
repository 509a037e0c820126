/*
 * Hosts a FriendFragmentBinding layout and drives it with an ApplyDataPresenter. onCreateView
 * inflates the binding. onActivityCreated builds the presenter from this fragment and that
 * binding, attaches it and fetches data. onResume refreshes it, and onDestroyView detaches it.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.applydata.ApplyDataPresenter;
import app.applydata.ApplyDataView;
import app.base.BaseBindingActivityFragment;
import app.binding.FriendFragmentBinding;

public class PresenterFragment extends BaseBindingActivityFragment implements ApplyDataView {

    public ApplyDataPresenter presenter;
    public FriendFragmentBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This depends on onCreateView having run first, because the presenter receives the
        // binding created there.
        presenter = new ApplyDataPresenter(this, binding);
        presenter.attach();
        presenter.fetchData();
    }

    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FriendFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

}
