/*
 * Checks the contacts tab of a user with two friends and one pending request: the exact text of
 * every row, the section titles of the list's adapter, and that tapping a friend opens his detail
 * page showing his nick.
 */
package com.base.chat.feature.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.base.chat.feature.user.detail.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contacts.adapter.ContactsAdapter;
import app.friendinfo.FriendInfoFragment;
import host.Driver;

/**
 * The contacts tab: the friend-request row with its count, the friends under their pinyin
 * letters, the letter index and the count of friends; a friend opens his page.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends ContactsTestBase {

    @Test
    public void friendsByLetter() throws Exception {
        User me = new User("tab");
        User zhang = new User("zhang");
        // Nicks are changed after sign-up so that one friend sorts under a pinyin letter (张三 under
        // Z) and the other under a Latin letter (Amy under A).
        zhang.call("user/updateNick", "nick", "张三");
        User amy = new User("amy");
        amy.call("user/updateNick", "nick", "Amy");
        zhang.befriend(me);
        amy.befriend(me);
        new User("asker").apply(me, "hello");

        Driver driver = login(me);
        openContacts(driver);

        // Each row's texts end in a space and a newline; the request and group rows come first,
        // then each letter with its friends, and the count row last.
        assertEquals("好友请求 1 \n群组 \nA \nAmy \nZ \n张三 \n2位联系人 \n", rows(driver));
        ListView list = find(driver.root(), ListView.class);
        // Three titles: * first, then one for each letter that has a friend.
        assertArrayEquals(new String[]{"*", "A", "Z"}, ((ContactsAdapter) list.getAdapter()).getItems().getSectionTitles());

        tapRow(driver, "张三");
        assertTrue(driver.current() instanceof UserDetailActivity);
        assertTrue(shows(driver, FriendInfoFragment.class));
        assertTrue(driver.screen(), driver.screen().contains("张三"));
    }
}
