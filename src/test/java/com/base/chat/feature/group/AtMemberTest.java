/*
 * Creates users, friendships and groups on the server, logs one user in, and drives the group chat
 * screen. It checks the @ picker and the avatar long-press. The picked member's id and name are
 * checked both in AtActivity's result intent and in the chat input the picker returns to.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.group.at.AtActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.groupchat.GroupChatFragment;
import atuser.AtUser;
import host.Driver;

/**
 * The @ picker (an "@" typed in the group chat) lists the other members and everyone (not for a plain member), searches, and hands back the one picked.
 * Holding a member's avatar offers "@" him, to a plain member too while the group allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AtMemberTest extends GroupTestBase {

    @Test
    public void picksAMemberToMention() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        // alice creates the group, so she is not a plain member here and the picker is expected to
        // offer 所有人 (everyone).
        String gid = alice.group("at群", bob, carol);
        Driver driver = login(alice);

        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);
        // an "@" typed in the group chat's input opens the picker
        driver.type("editTextMessage", "@");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.current() instanceof AtActivity);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("所有人") && rows.contains(bob.name) && rows.contains(carol.name));
        // The picker leaves out the logged-in user herself.
        assertFalse(rows, rows.contains(alice.name));

        driver.type("et_input", carol.name);
        driver.settle(1000);
        // Searching for carol's name filters bob out of the list.
        assertFalse(rows(driver).contains(bob.name));
        // The picker activity is kept before the click because the group chat is current again
        // afterwards, and the result has to be read from the picker.
        Activity at = driver.current();
        row(driver, carol.name).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(at).getResultCode());
        AtUser picked = (AtUser) shadowOf(at).getResultIntent().getSerializableExtra("data");
        assertEquals(String.valueOf(carol.id), picked.id);
        driver.settle(500);
        GroupChatFragment chat = (GroupChatFragment) ((GroupSessionActivity) driver.current()).fragment;
        // Back in the chat, the input holds "@" plus carol's name and a trailing space, and the
        // presenter holds carol's id as the uid of the mention.
        assertEquals("@" + carol.name + " ", chat.chatPresenter.input.editTextMessage.getText().toString());
        assertEquals(String.valueOf(carol.id), chat.chatPresenter.getUid());

        // a plain member may not mention everyone
        driver.current().startActivity(new Intent(driver.current(), AtActivity.class).putExtra("groupId", gid).putExtra("isMember", true));
        driver.settle(1500);
        rows = rows(driver);
        assertTrue(rows, rows.contains(bob.name));
        assertFalse(rows, rows.contains("所有人"));
    }

    @Test
    public void aMemberMentionsByHoldingAnAvatar() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        // bob creates the group and sends 开会, so alice sees his message on the left with an avatar
        // to hold.
        bob.befriend(alice);
        String gid = bob.group("长按群", alice);
        bob.call("groupsend/send", "groupids", gid, "text", "开会");
        Driver driver = login(alice);

        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);
        // Long-pressing that avatar offers an entry labelled "@" plus bob's name, and clicking it
        // fills the input.
        driver.longClick("message_item_portrait_left");
        driver.click("@" + bob.name);
        GroupChatFragment chat = (GroupChatFragment) ((GroupSessionActivity) driver.current()).fragment;
        assertEquals("@" + bob.name + " ", chat.chatPresenter.input.editTextMessage.getText().toString());

        // the owner turns @ off: holding his avatar offers nothing to a plain member
        bob.call("group/modifyFlag", "groupid", gid, "flag", "atflag", "value", "2");
        // The chat is left and opened again so the screen is rebuilt after the flag change.
        driver.back();
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);
        driver.longClick("message_item_portrait_left");
        // The screen dump must show no [@name] entry for bob.
        assertFalse(driver.screen(), driver.screen().contains("[@" + bob.name + "]"));
    }
}
