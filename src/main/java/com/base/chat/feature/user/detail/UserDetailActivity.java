/*
 * Opens a user's profile by id and picks which fragment to show after a friend check. start and
 * startWithModel put the target id and an optional AuthInfo into the intent. onCreate creates a
 * ChatNavigator and asks it to check friendship. The showFriendFlag answer then picks a self,
 * friend, non-friend apply or stranger fragment to fill the layout's frame.
 */
package com.base.chat.feature.user.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.app.chat.R;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.data.bean.AuthInfo;
import app.common2.StringUtils;
import app.binding.FrameLayoutBinding;
import app.friend.check.ChatNavigator;
import app.friend.check.FriendCheckView;
import app.friendinfo.FriendInfoFragment;
import app.http3.HttpSettings;
import nonfriend.NonFriendApplyFragment;
import selfinfo.SelfInfoFragment;
import stranger.StrangerInfoFragment;

public class UserDetailActivity extends BaseActivity implements FriendCheckView {

    public static void start(Context context, String targetId) {
        startWithModel(context, targetId, null);
    }

    public static void startWithModel(Context context, String targetId, AuthInfo model) {
        // A null context or an empty id starts nothing and gives no error.
        if (context == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", targetId);
        intent.putExtra("EXTRA_MODEL_NON_FRIEND_APPLY", model);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ChatNavigator presenter;
    public FrameLayoutBinding binding;

    @Override
    public void showFriendFlag(boolean isFriend) {
        BaseFragment fragment = null;
        if (isFriend) {
            // The current user id is turned into a string before the compare. For example, id 42
            // against target "42" matches and shows the self fragment. This self check runs only
            // on the friend branch.
            if (StringUtils.equals(HttpSettings.getCurrUserId() + "", getTargetId())) {
                fragment = SelfInfoFragment.newInstance(getTargetId());
            } else {
                fragment = FriendInfoFragment.newInstance(getTargetId());
            }
        } else {
            // The apply model is present only when a caller passed one to startWithModel; start
            // passes null, which leads to the stranger fragment.
            AuthInfo nonFriendApplyModel = getNonFriendApplyModel();
            if (nonFriendApplyModel != null) {
                fragment = NonFriendApplyFragment.newInstance(getTargetId(), nonFriendApplyModel);
            } else {
                fragment = StrangerInfoFragment.newInstance(getTargetId());
            }
        }

        fragment.setContainerId(binding.frameLayout.getId());
        showFragment(fragment);
    }

    public final String getTargetId() {
        return getIntent().getStringExtra("userId");
    }

    public final AuthInfo getNonFriendApplyModel() {
        // Read back under the same key that startWithModel writes; null when no model was passed.
        return (AuthInfo) getIntent().getSerializableExtra("EXTRA_MODEL_NON_FRIEND_APPLY");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE);
        binding = (FrameLayoutBinding) DataBindingUtil.setContentView(this, R.layout.tmd_user_info_activity);
        setContentBackgroundColor(getResources().getColor(com.base.social.R.color.gray_f9f9f9));
        addMarginTopEqualStatusBarHeight(binding.frameLayout);
        presenter = new ChatNavigator(this);
        loadDetail();
    }

    public void loadDetail() {
        String targetId = getTargetId();
        // Skips the friend check when the activity was launched without a userId extra.
        if (presenter != null && targetId != null) {
            presenter.checkFriend(targetId);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
