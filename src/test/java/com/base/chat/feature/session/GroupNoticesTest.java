package com.base.chat.feature.session;

import static org.junit.Assert.assertTrue;

import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBus;
import app.model.pair.StringPair;
import host.Driver;

/**
 * In a group chat a screenshot taken is told to the group, and a link tapped in the chat offers
 * to open or copy it (a link of another screen is not this chat's).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticesTest extends ChatTestBase {

    @Test
    public void toldOfScreenshotsAndLinks() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        String gid = bob.call("chat/createGroup", "name", "截屏群", "uidList", String.valueOf(alice.id))
                .getAsJsonObject().get("groupid").getAsString();
        bob.peer();
        Driver driver = login(alice);
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);

        driver.photo("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        await(driver, () -> bob.messages().stream().anyMatch(m -> m.toString().contains("截屏")));

        EventBus.getInstance().getBus().post(new StringPair("http://example.org/a", "reply_text"));
        driver.settle(300);
        assertTrue(!driver.screen().contains("打开链接"));
        EventBus.getInstance().getBus().post(new StringPair("http://example.org/a", "chat_session"));
        driver.settle(300);
        assertTrue(driver.screen(), driver.screen().contains("打开链接"));
        bob.close();
    }
}
