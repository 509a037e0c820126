package com.base.chat.feature.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.home.group.GroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** 群组: the user's groups with their count; leaving one from the long-press menu, the list reloads on the group notice. */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest extends GroupTestBase {

    @Test
    public void listsMyGroupsAndReloadsWhenILeaveOne() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        bob.group("篮球群", alice);
        bob.group("读书会", alice);
        Driver driver = login(alice);

        GroupActivity.start(driver.current());
        driver.settle(1500);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("2个群聊") && rows.contains("篮球群") && rows.contains("读书会"));

        row(driver, "读书会").performLongClick();
        driver.click("退出群聊");
        driver.settle(2500);
        rows = rows(driver);
        assertTrue(rows, rows.contains("1个群聊") && rows.contains("篮球群"));
        assertFalse(rows, rows.contains("读书会"));
    }
}
