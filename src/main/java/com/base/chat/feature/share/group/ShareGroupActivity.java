/*
 * Lets the user choose a target to send a card to, with a search box that switches between a
 * recent list and filtered group results. checkSendCard posts a server check and opens the screen
 * only on success, otherwise it shows the error as a toast. onCreate only builds the
 * ShareCardController. The layout, the text watcher and both fragments are created in the
 * ShareCardView callbacks, so the binding and fragments stay null until those run. Typed text goes
 * to the presenter, and a chosen contact opens a dialog whose button asks the presenter to share
 * the card.
 */
package com.base.chat.feature.share.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.ShareSearchBinding;
import text.SimpleTextWatcher;
import app.common2.StringUtils;
import app.friend.model.ContactInfoHolder;
import app.friend.model.LinkInfo;
import app.friend.model.Tag;
import app.http2.BaseResponseCallback;
import app.sharecard.ShareCardController;
import app.sharecard.ShareCardView;
import group.GroupListFragment;
import app.share.recent.RecentListFragment;
import app.toast.ToastHelper;
import dialog.CardDialog;
import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.CheckSendCardReq;
import com.l3uq7.d9k33.R;

public class ShareGroupActivity extends BaseActivity implements ShareCardView {

    public ShareSearchBinding binding;
    public RecentListFragment friendFragment;
    public GroupListFragment groupFragment;
    public ShareCardController presenter;

    public static void relaunch(Activity activity, String linkId) {
        launch(activity, linkId);
    }
    public static void launch(Activity activity, String linkId) {
        Intent intent = new Intent(activity, ShareGroupActivity.class);
        // Stored under the "groupId" extra, which getChatLinkId reads back.
        intent.putExtra("groupId", linkId);
        activity.startActivity(intent);
    }
    public static void checkSendCard(final Activity activity, final String groupId) {

        final BaseReq<Void> resp = new CheckSendCardReq(groupId);
        resp.setTag(activity);
        resp.post(new BaseResponseCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                 ShareGroupActivity.relaunch(activity,groupId);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShareCardController(this);
        presenter.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is always assigned in onCreate, so it is non-null here.
        presenter.detach();
    }

    @Override
    public void showLoading() {
        // The content view is set here rather than in onCreate, so binding stays null until this
        // runs. hideLoading and clearSelection read binding and must come after it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_group);

    }

    @Override
    public void hideLoading() {
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every edit, deletions included, is forwarded to the presenter unfiltered.
                presenter.updateText(s);
            }
        });
    }

    @Override
    public void clearSelection() {
        friendFragment = new RecentListFragment();
        // Both fragments share one container. clearText and setText then toggle which one is
        // visible, and both need these fields set first.
        friendFragment.setContainerId(binding.frameLayout.getId());
        addFragment(friendFragment);
        groupFragment = new GroupListFragment();
        groupFragment.setContainerId(binding.frameLayout.getId());
        addFragment(groupFragment);
    }

    // Shows the recent list and hides the group search results.
    @Override
    public void clearText() {
        showFragment(friendFragment);
        hideFragment(groupFragment);
    }

    // Shows the group list filtered by the text and hides the recent list.
    @Override
    public void setText(String text) {
        groupFragment.search(text);
        showFragment(groupFragment);
        hideFragment(friendFragment);
    }

    @Override
    public void showShareDialog(ContactInfoHolder contactInfoHolder) {
        final Tag tag = contactInfoHolder.remark;
        final LinkInfo linkInfo = contactInfoHolder.info;

        CardDialog cardDialog = new CardDialog(getActivity());
        cardDialog.titleView.setText("发送给");
        cardDialog.avatarView.load(linkInfo.title);
        cardDialog.userNameView.setText(StringUtils.toStringOrEmpty(linkInfo.subtitle));
        cardDialog.positiveButton.setText("发送名片");
        // The button captures this holder's linkInfo and tag, so the send uses the contact shown
        // in the dialog.
        cardDialog.positiveButton.setOnClickListener(view -> {
            sendCard(linkInfo, tag, view);
        });
        cardDialog.show();
    }

    @Override
    public String getChatLinkId() {
        return getIntent().getStringExtra("groupId");
    }

    public void onCardSelected(LinkInfo cardInfo) {
        // A call made before onCreate assigns presenter is ignored.
        if (presenter != null) {
            presenter.prepareShare(cardInfo);
        }
    }

    private void sendCard(LinkInfo linkInfo, Tag tag, View view) {
        // Passes the card's image URL, link URL and the tag text, with the fixed first argument
        // "2".
        presenter.shareCard("2", linkInfo.imageUrl, linkInfo.linkUrl, tag.text);
    }
}
