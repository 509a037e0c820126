/*
 * Alice hands her group to bob from the transfer screen, which lists the other members only. After
 * the transfer bob reads the group as its owner. Alice, opening the same screen again, must then
 * be refused with a toast.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.group.transfergroup.TransferGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** The owner hands the group to a member; a second try, no longer as owner, is refused. */
@RunWith(RobolectricTestRunner.class)
public class TransferGroupTest extends GroupTestBase {

    @Test
    public void ownerTransfersTheGroup() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        String gid = alice.group("转让群", bob);
        Driver driver = login(alice);

        TransferGroupActivity.start(driver.current(), gid);
        driver.settle(1500);
        String rows = rows(driver);
        assertTrue(rows, rows.contains(bob.name));
        // The list offers only the other members, so alice never appears.
        assertFalse("the user himself is not offered", rows.contains(alice.name));
        row(driver, bob.name).performClick();
        driver.click("确定");
        driver.settle(1500);
        assertFalse(driver.current() instanceof TransferGroupActivity);
        // The new role is read as bob sees the group over HTTP.
        assertTrue(bob.call("chat/group", "groupid", gid).toString().contains("\"grouprole\":1"));

        // Alice retries on the same group; the screen still offers bob, and the server refuses
        // because she is no longer owner.
        TransferGroupActivity.start(driver.current(), gid);
        driver.settle(1500);
        row(driver, bob.name).performClick();
        driver.click("确定");
        driver.settle(1500);
        assertEquals("只有群主可以转让群", toast());
    }
}
