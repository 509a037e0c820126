/*
 * Opens the member screen of alice's three-person group, checks the count, and filters by carol's
 * name, which must hide bob. With the filter cleared, muting the owner herself must be refused.
 * Muting bob must succeed and leave only bob on the server's muted list.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.group.member.GroupMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** 群成员: the count, the search, and the owner's long-press menu muting a member (the owner himself cannot be muted). */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberTest extends GroupTestBase {

    @Test
    public void searchesAndMutesAMember() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        String gid = alice.group("三人行", bob, carol);
        Driver driver = login(alice);

        GroupMemberActivity.start(driver.current(), gid);
        driver.settle(1500);
        // Three members: alice as owner, bob and carol.
        assertTrue(driver.screen(), driver.screen().contains("群成员(3)"));
        // Names come from fresh, so a typed name matches only its own user's row.
        driver.type("et_input", carol.name);
        driver.settle(1000);
        String rows = rows(driver);
        assertTrue(rows, rows.contains(carol.name));
        assertFalse(rows, rows.contains(bob.name));

        // Clearing the filter brings back every row, so alice's and bob's rows can be
        // long-pressed.
        driver.type("et_input", "");
        driver.settle(1000);
        row(driver, alice.name).performLongClick();
        driver.click("禁言10分钟");
        driver.settle(1000);
        assertEquals("不能禁言群主", toast());

        row(driver, bob.name).performLongClick();
        driver.click("禁言10分钟");
        driver.settle(1000);
        assertEquals("操作成功", toast());
        // The server's muted list must hold bob but not carol, so the mute hit only the chosen
        // member.
        String muted = alice.call("chat/forbiddenUserList", "groupid", gid).toString();
        assertTrue(muted, muted.contains(bob.name) && !muted.contains(carol.name));
    }
}
