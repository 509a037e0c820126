/*
 * Shows the settings screen for a one-to-one chat. The static start method puts the chat id into
 * an intent extra that getChatId reads back, and onCreate asks the presenter to load the chat
 * info. showChatInfo is the view method that renders that data: it fills the peer rows, sets both
 * switches and wires clicks and toggles to presenter actions. showProgress blanks those views and
 * detaches their listeners.
 */
package com.base.session.feature.session_info_p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import app.base.DefaultPresenterFragment;

import app.common2.StringUtils;

import app.http3.HttpSettings;

import binding.SettingsBinding;

import listener.CheckedChangeListener;

import res.SessionLayoutIds;

import session.SessionRouter;

import wx.chatinfo.WxChatInfoView;

import wx.chatinfo.WxChatSettingsPresenter;

/**
 * 单人聊天会话配置页
 */
public class P2PSessionInfoActivity extends DefaultPresenterFragment<WxChatSettingsPresenter, SettingsBinding> implements WxChatInfoView {

    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, P2PSessionInfoActivity.class);
        // The key "chatLinkId" must match the one read in getChatId; if the extra is missing,
        // getChatId returns null.
        intent.putExtra("chatLinkId", chatId);
        context.startActivity(intent);
    }

    @Override
    public WxChatSettingsPresenter createPresenter() {
        return new WxChatSettingsPresenter(this);
    }

    @Override
    public String getChatId() {
        return getIntent().getStringExtra("chatLinkId");
    }

    @Override
    public int getLayoutId() {
        return SessionLayoutIds.SESSION_INFO_P2P_ACTIVITY;
    }

    @Override
    public View getTopView() {
        return binding.contentContainer;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The load starts only after super.onCreate has returned.
        presenter.loadChatInfo();
    }

    @Override
    public void showChatInfo(WxChatItemInfoResp.DataBean info) {
        // The current user's own chat hides the peer-related rows
        if (("" + HttpSettings.getCurrUserId()).equals(info.bizid)) {
            // The user id is turned into a string by concatenation, so this is string equality
            // with bizid: user id 42 matches bizid "42". On a match the peer rows are hidden and
            // get no listeners.
            binding.rowContainer.setVisibility(View.GONE);
            binding.blockContainer.setVisibility(View.GONE);
            binding.blockRow.setVisibility(View.GONE);
        } else {
            binding.rowContainer.setVisibility(View.VISIBLE);
            binding.blockContainer.setVisibility(View.VISIBLE);
            binding.blockRow.setVisibility(View.VISIBLE);

            binding.nameText.setText(StringUtils.toStringOrEmpty(info.name));
            binding.avatar.loadAvatar(info.avatar);

            binding.rowContainer.setOnClickListener(view -> openProfile(info, view));
            // The switch state is set before the new listener is attached, so applying the loaded
            // value does not call setMsgFreeFlag.
            binding.muteSwitch.setChecked(info.isMsgFree());
            binding.muteSwitch.setOnCheckedChangeListener(new CheckedChangeListener() {
                @Override
                public void onChecked(CompoundButton btn, boolean isChecked) {
                    super.onChecked(btn, isChecked);
                    // The presenter gets the peer's bizid, the new state and the switch itself.
                    P2PSessionInfoActivity.this.presenter
                            .setMsgFreeFlag(info.bizid, isChecked, btn);
                }
            });
            // blockRow opens the clear-chat-records confirmation, and muteRow opens the
            // clear-local-cache one.
            binding.blockRow.setOnClickListener(view -> onFindClick(view));
            binding.muteRow.setOnClickListener(view -> onClearClick(view));
        }
        // Runs in both branches, so the report action and the friend switch stay active even for
        // the user's own chat.
        binding.deleteContainer.setOnClickListener(view -> onReportClick(view));
        binding.pushSwitch.setChecked(info.isFriendFlag());
        binding.pushSwitch.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onChecked(CompoundButton btn, boolean isChecked) {
                super.onChecked(btn, isChecked);
                P2PSessionInfoActivity.this.presenter
                        .setFriendFlag(isChecked, btn);
            }
        });
    }

    @Override
    public void showProgress() {
        // Blanks the views filled by showChatInfo and removes its listeners, so no click reaches
        // the presenter until showChatInfo attaches them again.
        binding.nameText.setText(StringUtils.toStringOrEmpty(null));
        binding.avatar.loadAvatar(null);
        binding.rowContainer.setOnClickListener(null);
        binding.muteSwitch.setChecked(false);
        binding.muteSwitch.setOnCheckedChangeListener(null);
        binding.pushSwitch.setChecked(false);
        binding.pushSwitch.setOnCheckedChangeListener(null);
        binding.blockRow.setOnClickListener(null);
        binding.deleteContainer.setOnClickListener(null);
    }

    private void openProfile(WxChatItemInfoResp.DataBean dataBean, View view) {
        // Uses the bizid of the info that was captured when this listener was attached.
        SessionRouter.getInstance().openUserProfile(getActivity(), dataBean.bizid);
    }

    private void onFindClick(View view) {
        presenter.confirmClearChatRecords();
    }

    private void onClearClick(View view) {
        presenter.confirmClearLocalCache();
    }

    private void onReportClick(View view) {
        presenter.confirmReportUser();
    }
}
