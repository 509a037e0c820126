/*
 * Drives the group card picker from a group chat's more panel against the test server. Bob makes
 * two groups with alice in both, and alice logs in through the UI, opens one group's chat and
 * picks the card entry, where both groups must be listed. One group is then deleted over HTTP
 * while its row is still on screen, so tapping it must give the refusal toast. Tapping the kept
 * group returns to the chat, which must then show that group's card.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.group.card.GroupCardActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * 群名片 in a chat's "more" panel: a group dissolved meanwhile is refused, an existing one goes into
 * the chat as its card.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCardTest extends GroupTestBase {

    @Test
    public void sendsAGroupsCardIntoTheChat() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        String kept = bob.group("留下的群", alice);
        String gone = bob.group("要解散的群", alice);
        Driver driver = login(alice);

        GroupSessionActivity.start(driver.current(), kept);
        driver.settle(1500);
        driver.click("buttonMoreFunctionInText");
        driver.click("群名片");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.current() instanceof GroupCardActivity);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("留下的群") && rows.contains("要解散的群"));

        // The delete runs after the picker has loaded, so the stale row is still shown and the tap
        // reaches a group the server no longer has.
        bob.call("chat/delGroup", "groupid", gone, "uid", String.valueOf(bob.id));
        row(driver, "要解散的群").performClick();
        driver.settle(1000);
        assertEquals("群不存在", toast());

        row(driver, "留下的群").performClick();
        // The card shows up asynchronously, so waitFor polls for up to 5 seconds; the assert below
        // gives the message if it never came.
        waitFor(driver, () -> driver.current() instanceof GroupSessionActivity && rows(driver).contains("[名片]"));
        assertTrue(rows(driver), rows(driver).contains("留下的群 [名片]"));
    }
}
