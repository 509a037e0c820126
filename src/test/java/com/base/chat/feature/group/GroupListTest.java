/*
 * Opens the group list from the contacts tab, holding bob's group and alice's own group, and
 * checks the count line and both names. Bob renames his group over HTTP, so only a push from the
 * server can refresh the list. Alice's long-press menu on her own group must lack the leave entry.
 * Dissolving the group must drop it from the list and bring the count to one.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.home.group.GroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * 群组 (the contacts tab's row): the user's groups with their count, reloaded on the group notices that follow another
 * member's rename and the user's own dissolving (the owner's long-press menu offers no leaving).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends GroupTestBase {

    @Test
    public void listsMyGroupsAndReloadsOnGroupNotices() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        String ball = bob.group("篮球群", alice);
        alice.group("读书会", bob);
        Driver driver = login(alice);

        driver.click("通讯录");
        driver.click("群组");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.current() instanceof GroupActivity);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("2个群聊") && rows.contains("篮球群") && rows.contains("读书会"));

        // Bob renames the group outside the app, so the list waits for the server's notice instead
        // of reading the new name at once.
        bob.call("group/modifyName", "groupid", ball, "name", "周末篮球");
        waitFor(driver, () -> rows(driver).contains("周末篮球"));
        assertTrue(rows(driver), rows(driver).contains("周末篮球"));

        row(driver, "读书会").performLongClick();
        // driver.click reports false when no such entry is on screen, which is how the missing
        // leave option is asserted.
        assertFalse("the owner cannot leave his group", driver.click("退出群聊"));
        // The menu is opened again by a fresh long-press before the dissolve entry is chosen.
        row(driver, "读书会").performLongClick();
        driver.click("解散群聊");
        // Dissolving also reaches the list through a notice, hence the wait on the count line.
        waitFor(driver, () -> rows(driver).contains("1个群聊"));
        rows = rows(driver);
        assertTrue(rows, rows.contains("1个群聊") && rows.contains("周末篮球"));
        assertFalse(rows, rows.contains("读书会"));
    }
}
