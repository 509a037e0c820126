package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.chat.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * The chat tab lists the user's chats; a message from a friend moves his chat up with the text and
 * the unread count, and a tap opens the chat; once it is closed, new messages count again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTabTest extends ChatTestBase {

    @Test
    public void showsAnArrivingMessageAndOpensItsChat() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = login(alice);

        bob.say(bob.chatWith(String.valueOf(alice.id)), "午饭吃什么");
        await(driver, () -> rows(driver).contains("午饭吃什么"));
        View row = row(driver, bob.name);
        assertTrue(texts(row), texts(row).contains("午饭吃什么"));
        assertEquals("1", ((TextView) row.findViewById(R.id.chat_item_unread)).getText().toString());

        row(driver, bob.name).performClick();
        driver.settle(1500);
        assertEquals(P2PSessionActivity.class, driver.current().getClass());

        // back from the chat, its new messages count as unread again
        driver.back();
        driver.settle(500);
        String chat = bob.chatWith(String.valueOf(alice.id));
        bob.say(chat, "在吗");
        bob.say(chat, "回个话");
        // (the app files each notice on a worker of its own, so the row's last text may be either)
        await(driver, () -> "2".equals(((TextView) row(driver, bob.name).findViewById(R.id.chat_item_unread)).getText().toString()));
        bob.close();
    }
}
