package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.session.group.GroupSessionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.StringHelper;
import host.Driver;

/**
 * A group chat shows the group's name and its messages with their senders' names; a text sent in
 * it reaches the other members.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ChatTestBase {

    @Test
    public void showsMembersMessagesAndSendsToThem() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        bob.befriend(alice);
        bob.befriend(carol);
        String gid = bob.call("chat/createGroup", "name", "周末群", "uidList", alice.id + "," + carol.id)
                .getAsJsonObject().get("groupid").getAsString();
        bob.peer();
        bob.say(bob.chatWith(gid), "周六爬山");
        Driver driver = login(alice);

        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1000);
        await(driver, () -> rows(driver).contains("周六爬山"));
        assertEquals("周末群", ((TextView) driver.find("session_title")).getText().toString());
        assertTrue(rows(driver), texts(row(driver, "周六爬山")).contains(bob.name));

        int before = bob.messages().size();
        driver.type("editTextMessage", "我去");
        driver.click("buttonSendMessage");
        await(driver, () -> bob.messages().size() > before);
        JsonObject got = bob.messages().get(bob.messages().size() - 1);
        assertEquals("我去", StringHelper.decode(got.get("c").getAsString()));
        assertEquals(alice.id, got.get("f").getAsInt());
        bob.close();
    }
}
