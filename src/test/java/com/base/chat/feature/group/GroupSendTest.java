/*
 * Drives the bulk-send helper for alice with two friends. The empty history is shown, both friends
 * are picked, and the send screen opens. An empty send must be refused. A text sent to both must
 * return to the history, listing the text and both names, and deleting the record must bring back
 * the empty history.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.home.groupsend.GroupSendActivity;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** 群发助手: one text to two friends (an empty text is refused), shown in the history, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendTest extends GroupTestBase {

    @Test
    public void sendsToManyFriendsAndDeletesTheRecord() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        Driver driver = login(alice);

        GroupSendActivity.start(driver.current());
        driver.settle(1500);
        // The history starts empty because alice is a new user.
        assertTrue(driver.screen().contains("暂无群发记录"));
        driver.click("新建群发");
        driver.settle(1500);
        row(driver, bob.name).performClick();
        row(driver, carol.name).performClick();
        // The next button's label carries the number of picked friends, so it reads 2 after two
        // taps.
        driver.click("下一步(2)");
        driver.settle(500);
        assertTrue(driver.current() instanceof GroupSendSessionActivity);
        driver.click("发送");
        driver.settle(1000);
        // Nothing has been typed yet, so the empty text is refused and the send screen stays.
        assertEquals("内容不能为空", toast());

        driver.type("editTextMessage", "新年快乐");
        driver.click("发送");
        driver.settle(2000);
        // A successful send closes the send screen and returns to the history.
        assertTrue(driver.screen(), driver.current() instanceof GroupSendActivity);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("新年快乐") && rows.contains(bob.name) && rows.contains(carol.name));

        // The delete asks for confirmation, which the next click gives.
        driver.click("删除");
        driver.click("确定");
        driver.settle(1500);
        assertFalse(rows(driver).contains("新年快乐"));
        assertTrue(driver.screen().contains("暂无群发记录"));
    }
}
