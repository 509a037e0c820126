/*
 * Shows the profile of a user who is not yet a friend and wires the add-friend button to a
 * UserDetailPresenter. newInstance stores the user id in the fragment's arguments, and getUserId
 * reads it back. The fragment is handed to the presenter as its UserDetailView, and its callbacks
 * (user id, user info, loading) are how the presenter reaches the page. The binding is inflated in
 * onCreateView. The presenter is created and loaded in onActivityCreated and detached in
 * onDestroyView. The static showProfile fills any AddFriendBinding, not only this fragment's.
 */
package stranger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.l3uq7.d9k33.R;
import com.oblaria.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.base.BaseBindingActivityFragment;
import app.binding.AddFriendBinding;
import app.common2.StringUtils;
import app.dialog.LoadingDialog;
import app.userdetail.UserDetailPresenter;
import app.userdetail.UserDetailView;

/**
 * The page of a user who is not a friend: the profile and the add-friend button.
 */
public class StrangerInfoFragment extends BaseBindingActivityFragment implements UserDetailView {

    public AddFriendBinding binding;
    public UserDetailPresenter presenter;

    /**
     * The only place the "userId" argument is set, so a fragment built any other way has no
     * arguments for getUserId to read.
     */
    public static StrangerInfoFragment newInstance(String userId) {
        StrangerInfoFragment fragment = new StrangerInfoFragment();
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getUserId() {
        // getArguments is null for a fragment created without newInstance, so this call would
        // throw then.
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
        // The lambda reads presenter when the tab is tapped, not now, so setting the listener
        // before the presenter is created on the next line still reaches that presenter.
        binding.tvAddFriend.setOnClickListener(v -> presenter.addFriend(v));
        presenter = new UserDetailPresenter(this);
        presenter.loadUserDetail();
    }

    @Override
    public void showUserInfo(UserInfoResp data) {
        showProfile(binding, data);
    }

    /**
     * Fills the profile part of the add-friend layout.
     */
    public static void showProfile(AddFriendBinding binding, UserInfoResp data) {
        binding.hivAvatar.loadImage(data.avatar);
        binding.tvName.setText(StringUtils.toStringOrEmpty(data.nick));
        binding.tvAccount.setText(StringUtils.toStringOrEmpty(data.loginname));
        // Joins country and city with a space and trims the result: an empty country and a city
        // "Paris" give " Paris", shown as "Paris", and both empty leave the line blank.
        binding.tvAddress.setText(String.format(Locale.getDefault(), "%s %s",
                StringUtils.toStringOrEmpty(data.country), StringUtils.toStringOrEmpty(data.city)).trim());
        binding.tvSign.setText(StringUtils.toStringOrEmpty(data.sign));
        // sex 1 and 2 select an icon; any other value hides it.
        if (data.sex == 1) {
            binding.genderIv.setVisibility(View.VISIBLE);
            binding.genderIv.setImageResource(R.drawable.tmd_man_icon);
        } else if (data.sex == 2) {
            binding.genderIv.setVisibility(View.VISIBLE);
            binding.genderIv.setImageResource(R.drawable.tmd_women_icon);
        } else {
            binding.genderIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getActivity(), null);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter here, as the binding it would fill belongs to the view that is
        // going away.
        presenter.detach();
    }
}
