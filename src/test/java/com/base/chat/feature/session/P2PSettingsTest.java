package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.TextView;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.session.feature.session_info_p2p.P2PSessionInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * The one-to-one chat's settings, opened from the chat: the friend's name, and the mute switch,
 * which the server keeps; muted, the chat shows its mark in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PSettingsTest extends ChatTestBase {

    @Test
    public void mutesTheChat() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        String chatlinkid = ((P2PSessionActivity) driver.current()).chatLinkId;

        driver.click("session_more");
        driver.settle(1500);
        assertEquals(P2PSessionInfoActivity.class, driver.current().getClass());
        await(driver, () -> bob.name.contentEquals(((TextView) driver.find("nameText")).getText()));

        driver.click("muteSwitch");
        driver.settle(1500);
        assertTrue(((Checkable) driver.find("muteSwitch")).isChecked());
        JsonChat chat = new JsonChat(alice, chatlinkid);
        assertEquals(1, chat.msgfreeflag);
    }

    /** The chat as the server's chat list gives it to the user. */
    static class JsonChat {
        int msgfreeflag;

        JsonChat(User user, String chatlinkid) throws Exception {
            for (com.google.gson.JsonElement e : user.call("chat/list").getAsJsonArray()) {
                if (chatlinkid.equals(e.getAsJsonObject().get("id").getAsString())) {
                    msgfreeflag = e.getAsJsonObject().get("msgfreeflag").getAsInt();
                }
            }
        }
    }
}
