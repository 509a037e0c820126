/*
 * Lists friends for building a group. onActivityCreated hands the recycler and catalog views to a
 * CreateGroupPresenter, binds the host activity's right text and select-all text as buttons, then
 * runs a search with a null filter. filter forwards later search text, close finishes the host
 * activity, and onDestroyView detaches the presenter.
 */
package app.group2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.create.CreateGroupActivity;
import com.base.chat.widget.ContactsCatalogView;
import com.l3uq7.d9k33.R;

import app.base.BaseBindingActivityFragment;
import app.creategroup.CreateGroupPresenter;
import app.creategroup.CreateGroupView;

public class CreateGroupFragment extends BaseBindingActivityFragment implements CreateGroupView {

    public CreateGroupPresenter presenter;

    public static CreateGroupFragment newInstance() {
        return new CreateGroupFragment();
    }

    /**
     * Returns null when the fragment is detached or hosted by anything other than a
     * CreateGroupActivity, so bindButtons can receive null views.
     */
    public final TextView getLeftTitleView() {
        TextView tv = null;
        final FragmentActivity activity = getActivity();
        if(activity instanceof  CreateGroupActivity){
            tv = ((CreateGroupActivity) activity).getSelectAllText();
        }
        return tv;
    }

    public final TextView getRightTitleView() {
        TextView tv = null;
        final FragmentActivity activity = getActivity();
        if(activity instanceof  CreateGroupActivity){
            tv = ((CreateGroupActivity) activity).getRightText();
        }
        return tv;
    }

    public void filter(String filterStr) {
        if(presenter != null) {
            presenter.searchFriends(filterStr);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) this.findView(R.id.recyclerView);
        ContactsCatalogView catalogView = (ContactsCatalogView) this.findView(R.id.ccv_catalogList);
        this.presenter = new CreateGroupPresenter(this);
        presenter.setupList(recyclerView,catalogView);

        // The right text goes first and the select-all text second; keep this order when changing
        // either getter.
        presenter.bindButtons(getRightTitleView(),getLeftTitleView());
        presenter.searchFriends(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmd_create_group_fragment, container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void close() {
        final Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so a late close does nothing.
        if(activity != null){
            activity.finish();
        }
    }
}
