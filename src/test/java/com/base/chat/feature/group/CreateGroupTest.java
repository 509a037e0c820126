/*
 * Logs alice in, opens 发起群聊 (start a group chat) from the 发现 tab's + menu, picks two friends and
 * names the group. It then expects the group's chat to open and reads the group back from the
 * server's chat/mailList.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.base.chat.feature.group.create.CreateGroupActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Driver;

/** 发起群聊 from the "+" menu of home's 发现 tab: pick friends, name the group, its chat opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest extends GroupTestBase {

    @Test
    public void picksFriendsNamesTheGroupAndOpensItsChat() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        Driver driver = login(alice);

        driver.click("发现");
        driver.click("+");
        driver.click("发起群聊");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.current() instanceof CreateGroupActivity);
        // The confirm button is the title bar's right text, and its label carries the number of
        // friends picked.
        TextView confirm = ((CreateGroupActivity) driver.current()).getRightText();
        // nothing picked: confirm asks for no name
        confirm.performClick();
        driver.settle(300);
        assertTrue(driver.current() instanceof CreateGroupActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog, or one that is not showing, means confirm did nothing while nobody was
        // picked.
        assertFalse(dialog != null && dialog.isShowing());

        row(driver, bob.name).performClick();
        row(driver, carol.name).performClick();
        driver.settle(1100);
        // Two picks give 确定(2), and confirming then opens the name input, which 确定 submits.
        assertEquals("确定(2)", confirm.getText().toString());
        confirm.performClick();
        driver.settle(300);
        driver.type("et_input", "周末爬山");
        driver.click("确定");
        driver.settle(2500);

        assertTrue(driver.screen(), driver.current() instanceof GroupSessionActivity);
        String groups = alice.call("chat/mailList", "mode", "2").toString();
        // joinnum 3 counts alice together with bob and carol.
        assertTrue(groups, groups.contains("周末爬山") && groups.contains("\"joinnum\":3"));
    }
}
