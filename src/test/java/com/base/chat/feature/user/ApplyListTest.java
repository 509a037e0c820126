/*
 * Drives the friend-request list end to end. Two other users send requests through the server's
 * HTTP paths before login. The test then agrees to one request and ignores the other from the list
 * rows, checking both each row's text and the friendship as the server reports it. Finally it
 * returns to the contacts tab and opens the new friend's page.
 */
package com.base.chat.feature.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.search.user.SearchUserActivity;
import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.chat.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.friendinfo.FriendInfoFragment;
import host.Driver;

/**
 * The friend requests, opened from the contacts tab: one is agreed, one ignored; the new friend
 * is then in the contacts and his page opens; "添加" opens the user search.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyListTest extends ContactsTestBase {

    @Test
    public void agreeAndIgnore() throws Exception {
        User me = new User("agreer");
        User asker = new User("asker");
        User spammer = new User("spammer");
        // Both requests are sent before login, so the contacts tab shows the count 2 when it first
        // loads and the row "好友请求 2" can be tapped.
        asker.apply(me, "你好");
        spammer.apply(me, "买吗");

        Driver driver = login(me);
        openContacts(driver);
        tapRow(driver, "好友请求 2");
        assertTrue(driver.current() instanceof ApplyListActivity);

        row(driver, asker.name + " 你好").findViewById(R.id.tv_agreeBtn).performClick();
        // The wait lets the agree call reach the server and the row refresh, so its text ends in
        // 已添加 before it is read.
        driver.settle(1500);
        assertTrue(rows(driver), rows(driver).contains(asker.name + " 你好 已添加"));
        assertTrue(me.isFriendOf(asker) && asker.isFriendOf(me));

        row(driver, spammer.name + " 买吗").findViewById(R.id.tv_ignoreBtn).performClick();
        driver.settle(500);
        assertTrue(rows(driver), rows(driver).contains(spammer.name + " 买吗 已忽略"));
        assertFalse(me.isFriendOf(spammer));

        driver.click("添加");
        assertTrue(driver.current() instanceof SearchUserActivity);
        // One back leaves the search and the next leaves the request list, reaching the contacts
        // tab, which must now count only the agreed friend.
        driver.back();
        driver.back();
        driver.settle(1500);
        String rows = rows(driver);
        assertTrue(rows, rows.contains(asker.name) && rows.contains("1位联系人"));

        tapRow(driver, asker.name);
        assertTrue(driver.current() instanceof UserDetailActivity);
        assertTrue(shows(driver, FriendInfoFragment.class));
    }
}
