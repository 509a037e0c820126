/*
 * Shows the management settings for one group, whose id comes from the "groupId" intent extra. The
 * presenter is created and attached in onCreate, refreshed on every onStart, and detached in
 * onDestroy. The presenter pushes server state back in through the GroupMgrView callbacks
 * showGroupInfo and showForbiddenUserCount. bindListeners connects each switch to a presenter
 * setter, except the mute-all switch, which goes through a separate MemberPopupMenu. The
 * applyingGroupInfo flag marks the window in which switches are set from code.
 */
package com.base.chat.feature.group.mgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.base.BaseBindingActivity;
import app.binding.SettingsBinding;
import app.forbidden.MemberPopupMenu;
import groupmgr.GroupMgrPresenter;
import groupmgr.GroupMgrView;
import listener.CheckedChangeListener;
import app.click.SafeClickListener;

import com.base.chat.feature.group.apply.GroupApplyListActivity;
import com.base.chat.feature.group.silent.SilentMgrActivity;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.chat.app.R;

public class GroupMgrActivity extends BaseBindingActivity<SettingsBinding> implements GroupMgrView {

	/**
	 * Stores the id under the same "groupId" key that getGroupId reads, so the two must stay in
	 * sync.
	 */
	public static void launch(Context context, String groupId) {
		Intent intent = new Intent(context, GroupMgrActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	private GroupMgrPresenter presenter;
	/**
	 * Used only for the mute-all switch, and released in onDestroy.
	 */
	private final MemberPopupMenu settingsPresenter = new MemberPopupMenu();
	/**
	 * True only while showGroupInfo is writing switch states; only the mute-all listener reads it.
	 */
	private boolean applyingGroupInfo;

	@Override
	public String getGroupId() {
		// Returns null if the activity was started without the extra.
		return getIntent().getStringExtra("groupId");
	}

	@Override
	public int getLayoutId() {
		return R.layout.tmd_group_mgr_activity;
	}

	@Override
	public Integer getBarColor() {
		return Color.WHITE;
	}

	@Override
	public View getTopView() {
		return binding.rowContainer;
	}

	@Override
	public Boolean isStatusBarDark() {
		return Boolean.TRUE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new GroupMgrPresenter(this);
		// Attach happens here, so it always runs before the first refresh in onStart.
		presenter.attach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detach();
		settingsPresenter.release();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible again, so state is reloaded after
		// returning from the silent or apply-list screens.
		presenter.refresh();
	}

	@Override
	public void showGroupInfo(GroupInfoResp data) {
		GroupInfoResp.Group group = data.group;
		GroupInfoResp.GroupUser groupuser = data.groupuser;
		// If either part is missing, no switch or row is touched.
		if (groupuser == null || group == null) {
			return;
		}
		// Lets the mute-all listener ignore the setChecked call below instead of sending it back
		// to the server.
		applyingGroupInfo = true;
		// Only joinmode 1 checks the switch; any other value unchecks it.
		binding.switchSeven.setChecked(group.joinmode == 1);
		binding.switchSix.setChecked(group.isJoinApproval());

		binding.switchTwo.setChecked(group.isMuteAll());

		// role 1: group owner
		if (groupuser.grouprole == 1) {
			binding.rowFeedback.setVisibility(View.VISIBLE);
			binding.rowVersion.setVisibility(View.VISIBLE);
			binding.switchFive.setChecked(group.friendflag == 1);
		} else {
			binding.rowVersion.setVisibility(View.GONE);
			binding.rowFeedback.setVisibility(View.GONE);
		}

		//@功能
		binding.switchOne.setChecked(group.atflag == 1);
		binding.switchThree.setChecked(group.memberflag == 1);
		binding.switchFour.setChecked(group.roleflag == 1);

		// Role 2 hides the apply-list and silent-management rows; every other role, including the
		// owner, sees them.
		if (groupuser.grouprole != 2) {
			binding.rowPrivacy.setVisibility(View.VISIBLE);
			binding.rowAbout.setVisibility(View.VISIBLE);
		} else {
			binding.rowPrivacy.setVisibility(View.GONE);
			binding.rowAbout.setVisibility(View.GONE);
		}
		//退群通知
		binding.switchNotify.setChecked(group.leavenoticeflag == 1);

		//昵称
		binding.switchSound.setChecked(group.nickflag == 1);
		//截屏通知
		binding.switchVibrate.setChecked(group.screenshotflag == 1);
		applyingGroupInfo = false;
	}

	@Override
	public void showForbiddenUserCount(ForbiddenUserListResp data) {
		int count = data.getCount();
		// A count of 3, for example, shows as "3人".
		binding.summaryText.setText(String.format("%s人", count));
	}

	@Override
	public void bindListeners() {
		// Each switch is reset before its listener is attached, so the reset triggers no server
		// call.
		binding.switchSix.setChecked(false);
		binding.switchSix.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setJoinApproval(isChecked, buttonView);
			}
		});

		binding.switchSeven.setChecked(false);
		binding.switchSeven.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setJoinMode(isChecked, buttonView);
			}
		});
		// Stays empty until showForbiddenUserCount fills in the count.
		binding.summaryText.setText("");
		binding.switchTwo.setChecked(false);
		binding.switchTwo.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				// Skips the programmatic change made during showGroupInfo.
				if (applyingGroupInfo) return;
				settingsPresenter.setMuteAll(getGroupId(), buttonView, isChecked);
			}
		});
		binding.rowAbout.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// Opens the silent-member management screen for the same group id.
				SilentMgrActivity.start(getActivity(), getGroupId());
			}
		});
		binding.rowPrivacy.setOnClickListener(new SafeClickListener() {
			@Override
			public void onSafeClick(View v) {
				// Opens the join-application list for the same group id.
				GroupApplyListActivity.start(getActivity(), getGroupId());
			}
		});
		binding.switchFive.setChecked(false);
		binding.switchFive.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setFriendFlag(isChecked, buttonView);
			}
		});
		// The remaining switches are not reset first; each forwards the new state and the button
		// itself to its presenter setter.
		binding.switchOne.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setAtFlag(isChecked, buttonView);
			}
		});
		binding.switchThree.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setMemberFlag(isChecked, buttonView);
			}
		});
		binding.switchFour.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setRoleFlag(isChecked, buttonView);
			}
		});
		binding.switchNotify.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setLeaveNotice(isChecked, buttonView);
			}
		});
		binding.switchSound.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setNickFlag(isChecked, buttonView);
			}
		});
		binding.switchVibrate.setOnCheckedChangeListener(new CheckedChangeListener() {
			@Override
			public void onChecked(CompoundButton buttonView, boolean isChecked) {
				super.onChecked(buttonView, isChecked);
				presenter.setScreenshotFlag(isChecked, buttonView);
			}
		});

	}
}
