/*
 * Alice owns a group with bob, invites carol, then removes bob. The invite screen must offer
 * carol, a friend not yet in the group, but not bob, who is already a member. Confirming adds
 * carol on the server. On the remove screen the counter in the confirm label shows that alice's
 * own row is not picked. Removing bob leaves carol as a member on the server.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.group.invitemember.InviteMemberActivity;
import com.base.chat.feature.group.removemember.RemoveMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** The owner invites a friend into the group, then removes a member (the owner's own row cannot be picked). */
@RunWith(RobolectricTestRunner.class)
public class InviteRemoveMemberTest extends GroupTestBase {

    @Test
    public void invitesAFriendThenRemovesAMember() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        String gid = alice.group("邀请群", bob);
        Driver driver = login(alice);

        InviteMemberActivity.start(driver.current(), gid);
        driver.settle(1500);
        String rows = rows(driver);
        assertTrue(rows, rows.contains(carol.name));
        // Bob is already in the group, so he is not offered for inviting.
        assertFalse(rows, rows.contains(bob.name));
        row(driver, carol.name).performClick();
        // The confirm label counts the picked friends, one here.
        driver.click("确定(1)");
        driver.settle(1500);
        // The invite screen closes on success.
        assertFalse(driver.current() instanceof InviteMemberActivity);
        assertTrue(alice.call("chat/groupUserList", "groupid", gid).toString().contains(carol.name));

        RemoveMemberActivity.launch(driver.current(), gid);
        driver.settle(1500);
        // The confirm view is kept so its label can be read after each tap.
        TextView confirm = (TextView) driver.find("tv_right");
        row(driver, alice.name).performClick();
        // Tapping the owner's row picks nothing, so the label keeps no count.
        assertEquals("删除", confirm.getText().toString());
        row(driver, bob.name).performClick();
        // Picking bob brings the count to one.
        assertEquals("删除(1)", confirm.getText().toString());
        // The first tap asks for confirmation; the dialog's confirm button then removes bob.
        confirm.performClick();
        driver.settle(300);
        driver.click("确定");
        driver.settle(1500);
        String members = alice.call("chat/groupUserList", "groupid", gid).toString();
        assertFalse(members, members.contains(bob.name));
        assertTrue(members, members.contains(carol.name));
    }
}
