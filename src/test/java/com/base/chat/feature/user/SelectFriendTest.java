package com.base.chat.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.user.selectfriend.SelectFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * Picking a friend to send his card: the list under letters, filtered by the search text; the
 * card dialog returns the friend's uid.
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

        driver.current().startActivity(new Intent(driver.current(), SelectFriendActivity.class));
        driver.settle(2000);
        Activity picker = driver.current();
        assertTrue(picker instanceof SelectFriendActivity);
        assertEquals("B \n" + bob.name + " \nC \n" + card.name + " \n", rows(driver));

        driver.type("et_input", "car");
        driver.settle(1500);
        assertEquals("C \n" + card.name + " \n", rows(driver));

        row(driver, card.name).performClick();
        driver.settle(300);
        assertTrue(driver.screen().contains(card.name));
        driver.click("发送名片");
        assertEquals(1002, shadowOf(picker).getResultCode());
        assertEquals(card.id, shadowOf(picker).getResultIntent().getIntExtra("extra_uid", 0));
    }
}
