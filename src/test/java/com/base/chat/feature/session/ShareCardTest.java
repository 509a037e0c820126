/*
 * Alice owns one group with bob, and carol owns another group with bob that alice is not in. The
 * test first checks that sending the card of carol's group is refused. It then sends a link in
 * alice's group, follows the link into the share browser, and checks the chooser intent built from
 * a platform choice. Last, it shares alice's group card to bob and confirms on the server side
 * that the card arrived. Each step starts from the screen the previous one left behind, so the
 * steps must run in this order.
 */
package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.chat.feature.browser.TmdShareBrowserActivity;
import com.base.chat.feature.share.group.ShareGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * A group's card goes from the group info screen to a recent chat, only from a member of the
 * group; a link in a chat message opens in the share browser, whose sheet hands a platform choice
 * on to the system's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest extends ChatTestBase {

    @Test
    public void sendsAGroupCardAndSharesALink() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        carol.befriend(bob);
        String mine = alice.call("chat/createGroup", "name", "读书会", "uidList", String.valueOf(bob.id))
                .getAsJsonObject().get("groupid").getAsString();
        String others = carol.call("chat/createGroup", "name", "别人的群", "uidList", String.valueOf(bob.id))
                .getAsJsonObject().get("groupid").getAsString();
        bob.peer();
        Driver driver = login(alice);

        // Asking to send the card of a group alice is not in only shows a toast;
        // ShareGroupActivity is never reached.
        ShareGroupActivity.checkSendCard(driver.current(), others);
        driver.settle(1000);
        assertEquals("你不是群成员", String.valueOf(Driver.toastText()));
        assertTrue(!(driver.current() instanceof ShareGroupActivity));

        driver.click("读书会");
        driver.settle(1500);
        driver.type("editTextMessage", "看看 example.org/a");
        driver.click("buttonSendMessage");
        // click returns whether it found a target, so each retry taps the link until its row has
        // been drawn and the open dialog appears.
        await(driver, () -> driver.click("example.org/a") && driver.screen().contains("打开链接"));
        driver.click("打开链接");
        driver.settle(500);
        assertTrue(driver.screen(), driver.current() instanceof TmdShareBrowserActivity);
        driver.click("iv_right");
        driver.click("微信");
        Intent chooser = shadowOf(driver.current()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://example.org/a", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Going back from the browser lands in the group chat, whose session_more opens the
        // group's info screen.
        driver.click("iv_back");
        driver.click("session_more");
        driver.settle(1500);
        driver.click("分享群名片");
        await(driver, () -> driver.current() instanceof ShareGroupActivity && rows(driver).contains(bob.name));
        row(driver, bob.name).performClick();
        driver.settle(300);
        driver.click("发送名片");
        // The has check skips messages that have no ct field; without it, get would return null
        // and getAsInt would throw.
        await(driver, () -> bob.messages().stream().anyMatch(m -> m.has("ct") && m.get("ct").getAsInt() == 7));
        bob.close();
    }
}
