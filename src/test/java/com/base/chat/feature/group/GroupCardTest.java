package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.chat.feature.group.card.GroupCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** Picking a group to send its card: a group dissolved meanwhile is refused, an existing one is handed back. */
@RunWith(RobolectricTestRunner.class)
public class GroupCardTest extends GroupTestBase {

    @Test
    public void picksAGroup() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        String kept = bob.group("留下的群", alice);
        String gone = bob.group("要解散的群", alice);
        Driver driver = login(alice);

        driver.current().startActivity(new Intent(driver.current(), GroupCardActivity.class));
        driver.settle(1500);
        String rows = rows(driver);
        assertTrue(rows, rows.contains("留下的群") && rows.contains("要解散的群"));

        bob.call("chat/delGroup", "groupid", gone, "uid", String.valueOf(bob.id));
        row(driver, "要解散的群").performClick();
        driver.settle(1000);
        assertEquals("群不存在", toast());

        Activity card = driver.current();
        row(driver, "留下的群").performClick();
        driver.settle(1000);
        assertEquals(1002, shadowOf(card).getResultCode());
        assertEquals(kept, shadowOf(card).getResultIntent().getStringExtra("extra_group_id"));
    }
}
