/*
 * Opens a chat with one friend, then the card picker from the chat's more panel. It checks the
 * letter-grouped friend list and its search filter, picks one friend and sends his card. It then
 * waits until the card message shows in the chat's list.
 */
package com.base.chat.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.chat.feature.user.selectfriend.SelectFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * 个人名片 in a chat's "more" panel: the friends under letters, filtered by the search text; the one
 * picked in the card dialog goes into the chat as his card.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendTest extends ContactsTestBase {

    @Test
    public void pickFriend() throws Exception {
        User me = new User("picker");
        User card = new User("card");
        User bob = new User("bob");
        card.befriend(me);
        bob.befriend(me);
        Driver driver = login(me);

        // The chat is started directly from the current activity with bob's id as a string, not
        // through the contacts tab.
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        driver.click("buttonMoreFunctionInText");
        driver.click("个人名片");
        driver.settle(2000);
        Activity picker = driver.current();
        assertTrue(picker instanceof SelectFriendActivity);
        assertEquals("B \n" + bob.name + " \nC \n" + card.name + " \n", rows(driver));

        // Typing car keeps only the matching friend, so bob's letter row and name row drop out of
        // the list.
        driver.type("et_input", "car");
        driver.settle(1500);
        assertEquals("C \n" + card.name + " \n", rows(driver));

        row(driver, card.name).performClick();
        driver.settle(300);
        assertTrue(driver.screen().contains(card.name));
        driver.click("发送名片");
        // Polls at most 20 times at 250 ms each, 5 s in all, because the card message reaches the
        // chat list after no fixed delay.
        for (int i = 0; i < 20 && !rows(driver).contains(card.name + " [名片]"); i++) {
            driver.settle(250);
        }
        assertTrue(rows(driver), rows(driver).contains(card.name + " [名片]"));
    }
}
