/*
 * Shows the profile for the given user id in the add-friend layout, with its add button hidden.
 * UserInfoPresenter loads the data after asking getUserId for the id. showUserInfo then fills the
 * layout through StrangerInfoFragment.showProfile, the same way a stranger's page is filled.
 */
package selfinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.httpclient.model.response.UserInfoResp;

import app.base.BaseBindingActivityFragment;
import app.binding.AddFriendBinding;
import profile.UserInfoPresenter;
import profile.UserInfoView;
import stranger.StrangerInfoFragment;

/**
 * The signed-in user's own page: the profile as others see it, without the add-friend button.
 */
public class SelfInfoFragment extends BaseBindingActivityFragment implements UserInfoView {

    /**
     * Set in onCreateView; showUserInfo writes into it.
     */
    public AddFriendBinding binding;
    public UserInfoPresenter presenter;

    public static SelfInfoFragment newInstance(String userId) {
        SelfInfoFragment fragment = new SelfInfoFragment();
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getUserId() {
        // Throws if the fragment was built without arguments, because getArguments then returns
        // null.
        return getArguments().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddFriendBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.titleBar.setTitle("详细资料");
        // Hidden before the load starts, so the button never shows on this page.
        binding.tvAddFriend.setVisibility(View.GONE);
        presenter = new UserInfoPresenter(this);
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoResp data) {
        StrangerInfoFragment.showProfile(binding, data);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on presenter having been created in onActivityCreated.
        presenter.detach();
    }
}
