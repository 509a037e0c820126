/*
 * Opens the chat of one group. start puts the group id into the "groupId" extra, and getSessionId
 * reads it back whenever the base activity asks. The base class supplies a chat link id to
 * createFragment, which builds a GroupChatFragment from that link and the group id. openChatInfo
 * opens the group's info screen with the same id.
 */
package com.base.chat.feature.session.group;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.group.info.GroupInfoActivity;

import app.groupchat.GroupChatFragment;
import chat.session.SessionBaseActivity;
import chat.session.SessionBaseFragment;
import conversation.ChatType;

/**
 * The chat of a group.
 */
public class GroupSessionActivity extends SessionBaseActivity {

    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupSessionActivity.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    public String getSessionId() {
        // Returns null when the activity was launched without the extra, for example by an intent
        // not built in start.
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public ChatType getChatType() {
        return ChatType.GROUP;
    }

    @Override
    public SessionBaseFragment createFragment(String chatLinkId) {
        return GroupChatFragment.newInstance(chatLinkId, getSessionId());
    }

    @Override
    public void openChatInfo() {
        GroupInfoActivity.start(this, getSessionId());
    }
}
