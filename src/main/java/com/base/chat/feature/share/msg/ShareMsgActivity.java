/*
 * Adds a recent-chats list to the search forward screen. start puts in the chat link id and
 * message id, the extras that ShareFriendActivity reads. onCreate adds a ShareMsgRecentFragment to
 * the same frame as the parent's result fragment. The overrides of showEmptyState and
 * showInputText swap the two fragments, so the recent list shows while the search is empty and the
 * results show otherwise. onTargetSelected passes a recent target straight to the presenter.
 */
package com.base.chat.feature.share.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.chat.feature.share.friend.ShareFriendActivity;

import app.share.msg.ShareMsgRecentFragment;
import session.ProfileInfo;

/**
 * The forward screen of the message menu: recent chats (with the user's own first), or the friends
 * and groups that match the search text.
 */
public class ShareMsgActivity extends ShareFriendActivity {

    public ShareMsgRecentFragment recentFragment;

    public static void start(Activity activity, String chatLinkId, String msgId) {
        Intent intent = new Intent(activity, ShareMsgActivity.class);
        intent.putExtra("chatLinkId", chatLinkId);
        intent.putExtra("msgId", msgId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recentFragment = new ShareMsgRecentFragment();
        recentFragment.setContainerId(binding.frameLayout.getId());
        addFragment(recentFragment);
    }

    public void onTargetSelected(ProfileInfo target) {
        presenter.onShareRequested(target);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // super.onCreate calls presenter.resetView before recentFragment is assigned, so a view
        // callback triggered there sees null.
        if (recentFragment != null) {
            showFragment(recentFragment);
        }
    }

    @Override
    public void showInputText(String text) {
        if (recentFragment != null) {
            // Hidden before the results are shown, so only one fragment is visible in the frame.
            hideFragment(recentFragment);
        }
        super.showInputText(text);
    }
}
