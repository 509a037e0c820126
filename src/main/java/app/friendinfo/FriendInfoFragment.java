/*
 * Shows a friend's profile for the user id passed in the fragment arguments, acting as the view
 * for UserRemarkPresenter. The presenter is created in onActivityCreated, asked to load the user's
 * details on every onStart, and detached in onDestroyView. showUserInfo and showCurrUser then fill
 * the bound layout. Profile data sets text and visibility, while the current user's permissions
 * decide whether the delete control and the ip row appear. onRemarkModified clears the shown
 * values and wires the three click handlers.
 */
package app.friendinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.BaseBindingActivityFragment;
import app.binding.UserInfoBinding;
import app.common2.StringUtils;
import app.common2.TextSanitizer;
import app.http3.HttpSettings;
import app.userinfo.UserInfoView;
import app.userinfo.UserRemarkPresenter;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;
import com.l3uq7.d9k33.R;

import java.util.Locale;

/**
 * 好友个人信息页 Fragment。
 */
public class FriendInfoFragment extends BaseBindingActivityFragment implements UserInfoView {

    public UserInfoBinding binding;
    public UserRemarkPresenter presenter;

    /**
     * The user id goes into the arguments bundle under "userId", so it survives re-creation of the
     * fragment and is read back by getUserId.
     */
    public static BaseBindingActivityFragment newInstance(String userId) {
        BaseBindingActivityFragment fragment = new FriendInfoFragment();
        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getUserId() {
        // Relies on the fragment having been built by newInstance; without arguments
        // getArguments() returns null.
        return getArguments().getString("userId");
    }

    @Override
    public void showUserInfo(UserInfoResp data) {
        binding.hivAvatar.loadImage(data.avatar);
        TextSanitizer.getInstance().bindImage(binding.hivAvatar, data.avatar);
        String nick = StringUtils.toStringOrEmpty(data.nick);
        // The title prefers a non-empty remark name and otherwise falls back to the nick. For
        // example, remark "Bob" with nick "Robert" shows "Bob", and an empty remark shows
        // "Robert".
        String remarkName = nick;
        if (!TextUtils.isEmpty(data.remarkname)) {
            remarkName = data.remarkname;
        }
        binding.tvEmailTitle.setText(remarkName);
        binding.tvEmail.setText(StringUtils.toStringOrEmpty(data.remarkname));
        binding.tvRegion.setText(StringUtils.toStringOrEmpty(data.nick));
        // Country and city are joined with one space, so country "A" and city "B" give "A B";
        // String.format writes "null" for a null value.
        binding.tvGenderTitle.setText(String.format(Locale.getDefault(), "%s %s", data.country, data.city));

        // Only manager accounts see the login row, which shows the phone and falls back to
        // loginname when the phone is empty.
        if (HttpSettings.isManagerAccount()) {
            String loginName = data.phone;
            if (TextUtils.isEmpty(loginName))
                loginName = data.loginname;
            binding.tvNickTitle.setText(StringUtils.toStringOrEmpty(loginName));
            binding.tvNick.setVisibility(View.VISIBLE);
            binding.tvNickTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvNick.setVisibility(View.GONE);
            binding.tvNickTitle.setVisibility(View.GONE);
        }

        // The signature row needs both a non-empty sign and a manager account; if either is
        // missing the row is hidden.
        if (!TextUtils.isEmpty(data.sign) && HttpSettings.isManagerAccount()) {
            binding.rlRegion.setVisibility(View.VISIBLE);
            binding.tvAppend.setText(data.sign);
        } else {
            binding.rlRegion.setVisibility(View.GONE);
        }
        // Values 1 and 2 each pick an icon; any other value, including 0, hides the icon.
        switch (data.sex) {
            case 1: // 男
                binding.ivAvatarArrow.setVisibility(View.VISIBLE);
                binding.ivAvatarArrow.setImageResource(R.drawable.tmd_man_icon);
                break;
            case 2: // 女
                binding.ivAvatarArrow.setVisibility(View.VISIBLE);
                binding.ivAvatarArrow.setImageResource(R.drawable.tmd_women_icon);
                break;
            default:
                binding.ivAvatarArrow.setVisibility(View.GONE);
                break;
        }
        // An empty ip hides the row, but a non-empty ip only sets the text and leaves the row's
        // visibility to showCurrUser.
        if (!TextUtils.isEmpty(data.ip)) {
            binding.tvSign.setText(data.ip);
        } else {
            binding.rlNick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemarkModified() {
        binding.hivAvatar.loadImage(null);
        binding.tvEmailTitle.setText("");

        binding.tvEmail.setText("");
        // The click listeners are attached here, not in onCreateView, so they exist only after
        // onRemarkModified has run.
        binding.tvEmail.setOnClickListener(this::onRemarkClick);
        binding.tvRegion.setText("");
        binding.tvGenderTitle.setText("");
        binding.rlRegion.setVisibility(View.GONE);
        binding.tvAppend.setText("");
        binding.tvSignTitle.setOnClickListener(this::onAddFriendClick);
        binding.tvAccount.setOnClickListener(this::onOpenChatClick);
    }

    private void onRemarkClick(View view) {
        presenter.openRemarkEditor(view.getContext(), getUserId());
    }

    private void onAddFriendClick(View view) {
        // Hands the clicked view to presenter.deleteFriend.
        presenter.deleteFriend(view);
    }

    private void onOpenChatClick(View view) {
        P2PSessionActivity.start(getBaseActivity(), getUserId());
    }

    @Override
    public void showCurrUser(UserCurrResp data) {
        // Only a permission value of exactly 1 shows the control; null data or any other value
        // hides it.
        if (data != null && data.permission.getDeleteFriend() == 1L) {
            binding.tvSignTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvSignTitle.setVisibility(View.GONE);
        }
        if (data != null && data.permission.getViewIp() == 1L) {
            binding.rlNick.setVisibility(View.VISIBLE);
        } else {
            binding.rlNick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UserRemarkPresenter(this);
        // Runs right after the presenter is created, before the first onStart load; presenter
        // stays null until this callback.
        presenter.notifyRemarkChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tmd_friend_info_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter's link to this view; the next onActivityCreated creates a new
        // presenter.
        presenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen reloads the details.
        presenter.loadUserDetail();
    }
}
