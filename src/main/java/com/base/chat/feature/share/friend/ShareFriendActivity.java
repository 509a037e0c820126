/*
 * Screen for forwarding one message, with a search box. onCreate builds the layout, the
 * ForwardPresenter and a ShareFriendFragment in the frame, and passes each text change to the
 * presenter. The view callbacks showEmptyState and showInputText hide the result fragment or show
 * it with the keyword. A chosen contact becomes a ProfileInfo for onShareRequested. showShare asks
 * for confirmation and then calls sendForward with the intent's chat link id and message id. Both
 * ids are read from the intent on every call.
 */
package com.base.chat.feature.share.friend;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.l3uq7.d9k33.R;

import java.util.UUID;

import app.base.BaseActivity;
import app.binding.ShareSearchBinding;
import app.dialog.ConfirmDialog;
import app.forward.ForwardPresenter;
import app.forward.ForwardView;
import app.model.ContactInfo;
import app.sharefriend.ShareFriendFragment;
import session.ProfileInfo;
import session.UserSession;
import text.SimpleTextWatcher;

/**
 * Forwards one message (extras "chatLinkId" and "msgId") to a friend or group found by a search;
 * after the user confirms the target the message goes out and the screen closes.
 */
public class ShareFriendActivity extends BaseActivity implements ForwardView {

    /**
     * Assigned first in onCreate; subclasses read binding.frameLayout after super.onCreate
     * returns.
     */
    public ShareSearchBinding binding;
    public ForwardPresenter presenter;
    /**
     * Added to the frame once in onCreate and after that only shown or hidden, never replaced.
     */
    public ShareFriendFragment resultFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_group);
        binding.titleBar.setTitle("转发");
        binding.titleBar.getIvBack().setOnClickListener(v -> finish());
        presenter = new ForwardPresenter(this);
        resultFragment = new ShareFriendFragment();
        resultFragment.setContainerId(binding.frameLayout.getId());
        addFragment(resultFragment);
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each change passes the full current text, not just the edited part.
                presenter.onInputChanged(s);
            }
        });
        presenter.resetView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public String getChatLinkId() {
        return getIntent().getStringExtra("chatLinkId");
    }

    public String getMsgId() {
        return getIntent().getStringExtra("msgId");
    }

    /**
     * A search result, carried as (avatar, name, uid, group id).
     */
    public void onContactSelected(ContactInfo contact) {
        // ProfileInfo is built from the contact's name, avatar, phone and remark, in that order.
        presenter.onShareRequested(new ProfileInfo(contact.name, contact.avatar, contact.phone, contact.remark));
    }

    @Override
    public String getShareTitle() {
        return "发送给";
    }

    @Override
    public String getShareContent() {
        return "[转发消息]";
    }

    /**
     * Asks to confirm the target, then forwards to the user (its uid) or the group (minus its id).
     */
    @Override
    public void showShare(UserSession userSession) {
        final ProfileInfo target = userSession.profile;
        // A non-null summary is used as it is; otherwise "-" is put before url, so a url of "123"
        // gives "-123".
        final String to = target.summary != null ? target.summary : "-" + target.url;
        // The dialog title is account.key and the target's title joined by a space; account.value
        // is the message.
        new ConfirmDialog.ConfirmDialogBuilder(userSession.account.key + " " + target.title)
                .setMessage(userSession.account.value)
                .setPositiveText("发送")
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View v, ConfirmDialog dialog) {
                        dialog.dismiss();
                        // Each confirmation gets a new random UUID, so confirming twice sends two
                        // distinct requests.
                        presenter.sendForward(getChatLinkId(), to, UUID.randomUUID().toString(), getMsgId());
                    }

                    @Override
                    public void onCancel(View v, ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show(this);
    }

    @Override
    public void showSendStart() {
    }

    @Override
    public void showInputHint() {
        binding.etInput.setHint("搜索");
    }

    @Override
    public void resetInput() {
        binding.etInput.setText("");
    }

    @Override
    public void showEmptyState() {
        // Leaves the frame empty here; ShareMsgActivity shows its recent list in this place.
        hideFragment(resultFragment);
    }

    @Override
    public void showInputText(String text) {
        // The same fragment receives each new keyword; it is shown first because showEmptyState
        // may have hidden it.
        showFragment(resultFragment);
        resultFragment.setKeyword(text);
    }
}
