package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.StringHelper;
import host.Driver;
import session.ChatSession;

/**
 * A one-to-one chat opened from a friend's id shows the chat's earlier messages and its name,
 * names itself as the open chat, and sends a text with an emoji from the emoji panel to the friend;
 * a blank text is not sent. A text shows as read once the friend has read it.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest extends ChatTestBase {

    @Test
    public void showsHistorySendsTextAndNotBlank() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        String bobChat = bob.chatWith(String.valueOf(alice.id));
        bob.say(bobChat, "在吗");
        Driver driver = login(alice);

        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1000);
        await(driver, () -> rows(driver).contains("在吗"));
        assertEquals(bob.name, ((TextView) driver.find("session_title")).getText().toString());
        assertEquals(((P2PSessionActivity) driver.current()).chatLinkId, ChatSession.getCurrentChatLinkId());

        int before = bob.messages().size();
        driver.type("editTextMessage", "   ");
        driver.click("buttonSendMessage");
        driver.settle(1000);
        assertEquals(before, bob.messages().size());

        // The emoji picked from the panel goes in after the typed text.
        driver.type("editTextMessage", "在");
        driver.click("emoji_button");
        driver.click("[微笑]");
        driver.click("buttonSendMessage");
        await(driver, () -> bob.messages().size() > before);
        JsonObject got = bob.messages().get(bob.messages().size() - 1);
        assertEquals("在[微笑]", StringHelper.decode(got.get("c").getAsString()));
        assertEquals(bobChat, got.get("chatlinkid").getAsString());
        await(driver, () -> rows(driver).contains("在"));
        assertTrue(((TextView) driver.find("editTextMessage")).getText().length() == 0);

        // Bob has the chat open: the text shows as read; after he left, the next one waits until he reads it
        await(driver, () -> rows(driver).contains("已读"));
        bob.call("chat/leaveChat", "chatlinkid", bobChat);
        driver.type("editTextMessage", "人呢");
        driver.click("buttonSendMessage");
        await(driver, () -> rows(driver).contains("未读"));
        bob.chatWith(String.valueOf(alice.id));
        await(driver, () -> !rows(driver).contains("未读"));

        driver.back();
        driver.settle(500);
        assertEquals(null, ChatSession.getCurrentChatLinkId());
        bob.close();
    }
}
