package nonfriend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.l3uq7.d9k33.R;
import com.oblaria.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.base.BaseBindingActivityFragment;
import app.binding.NonFriendApplyBinding;
import app.common2.StringUtils;
import app.data.bean.AuthInfo;
import app.dialog.LoadingDialog;
import app.userinfo2.UserDetailPresenter;
import app.userinfo2.UserInfoView;

/**
 * The page of a user who asked to become a friend: the profile, the request's message and the
 * agree button. The request comes as an AuthInfo: userId, token = the request id, secret = its
 * message.
 */
public class NonFriendApplyFragment extends BaseBindingActivityFragment implements UserInfoView {

    public NonFriendApplyBinding binding;
    public UserDetailPresenter presenter;

    public static NonFriendApplyFragment newInstance(String userId, AuthInfo apply) {
        NonFriendApplyFragment fragment = new NonFriendApplyFragment();
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        arg.putSerializable("apply", apply);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getUserId() {
        return getArguments().getString("userId");
    }

    public AuthInfo getApply() {
        return (AuthInfo) getArguments().getSerializable("apply");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NonFriendApplyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The binding's fields carry other names than their views: tvIgnore is the message title,
     * tvAgree the message, tvStatus the agree button.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.titleBar.setTitle("详细资料");
        binding.tvAgree.setText(StringUtils.toStringOrEmpty(getApply().secret));
        binding.tvStatus.setOnClickListener(v -> presenter.submitApply(getUserId(), getApply().token, v));
        presenter = new UserDetailPresenter(this);
        presenter.loadUserDetail();
    }

    /**
     * tvRemark shows the name, tvName the account, tvTime the region, tvAddress the sign and
     * ivBackground the sex.
     */
    @Override
    public void showUserInfo(UserInfoResp data) {
        binding.ivAvatar.loadImage(data.avatar);
        binding.tvRemark.setText(StringUtils.toStringOrEmpty(data.nick));
        binding.tvName.setText(StringUtils.toStringOrEmpty(data.loginname));
        binding.tvTime.setText(String.format(Locale.getDefault(), "%s %s",
                StringUtils.toStringOrEmpty(data.country), StringUtils.toStringOrEmpty(data.city)).trim());
        binding.tvAddress.setText(StringUtils.toStringOrEmpty(data.sign));
        if (data.sex == 1) {
            binding.ivBackground.setVisibility(View.VISIBLE);
            binding.ivBackground.setImageResource(R.drawable.tmd_man_icon);
        } else if (data.sex == 2) {
            binding.ivBackground.setVisibility(View.VISIBLE);
            binding.ivBackground.setImageResource(R.drawable.tmd_women_icon);
        } else {
            binding.ivBackground.setVisibility(View.GONE);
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
        presenter.detach();
    }
}
