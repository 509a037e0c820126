/*
 * Opens a chat with one user. start puts the user's uid into the "uid" extra, and getSessionId
 * reads it back for the base activity. createFragment builds a P2PChatFragment from the chat link
 * id alone. openChatInfo opens the session info screen with the inherited chatLinkId field, not
 * with the uid.
 */
package com.base.chat.feature.session.p2p;

import android.app.Activity;
import android.content.Intent;

import com.base.session.feature.session_info_p2p.P2PSessionInfoActivity;

import chat.session.SessionBaseActivity;
import chat.session.SessionBaseFragment;
import conversation.ChatType;

/**
 * The chat with one user.
 */
public class P2PSessionActivity extends SessionBaseActivity {

    public static void start(Activity activity, String uid) {
        Intent intent = new Intent(activity, P2PSessionActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    public String getSessionId() {
        return getIntent().getStringExtra("uid");
    }

    @Override
    public ChatType getChatType() {
        return ChatType.P2P;
    }

    @Override
    public SessionBaseFragment createFragment(String chatLinkId) {
        // The uid is not passed on; the fragment knows only the link id.
        return P2PChatFragment.newInstance(chatLinkId);
    }

    @Override
    public void openChatInfo() {
        P2PSessionInfoActivity.start(this, chatLinkId);
    }
}
