/*
 * Walks UserDetailActivity through each kind of page it picks from a user id: the viewer's own
 * page, a stranger's, a pending requester's and a friend's. Each step checks which fragment shows
 * and, after a change, the friendship as the server reports it through isFriendOf. The steps share
 * one driver and must run in order, because the remark, chat and delete steps act on the requester
 * only after he has been agreed to.
 */
package com.base.chat.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.friendinfo.FriendInfoFragment;
import host.Driver;
import nonfriend.NonFriendApplyFragment;
import selfinfo.SelfInfoFragment;
import stranger.StrangerInfoFragment;

/**
 * A user's page as UserDetailActivity picks it: one's own, a stranger's (added directly), a
 * requester's (agreed with a remark name), a friend's (remark changed, chat opened, deleted).
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailTest extends ContactsTestBase {

    @Test
    public void pages() throws Exception {
        User me = new User("viewer");
        User open = new User("open");
        // The later steps expect tv_addFriend to make this user a friend at once, with no request
        // for him to agree to.
        open.call("user/updatValid", "fdvalidtype", "2");
        User asker = new User("asker");
        asker.apply(me, "加我");
        Driver driver = login(me);

        UserDetailActivity.start(driver.current(), String.valueOf(me.id));
        driver.settle(1500);
        assertTrue(shows(driver, SelfInfoFragment.class));
        assertTrue(driver.screen().contains(me.name));
        // One's own page offers no add button.
        assertTrue(driver.find("tv_addFriend") == null);
        driver.back();

        UserDetailActivity.start(driver.current(), String.valueOf(open.id));
        driver.settle(1500);
        assertTrue(shows(driver, StrangerInfoFragment.class));
        driver.click("tv_addFriend");
        driver.settle(1500);
        assertEquals("好友添加成功", toast());
        assertTrue(shows(driver, FriendInfoFragment.class));
        assertTrue(me.isFriendOf(open));
        driver.back();

        openContacts(driver);
        tapRow(driver, "好友请求 1");
        tapRow(driver, asker.name);
        assertTrue(shows(driver, NonFriendApplyFragment.class));
        assertTrue(driver.screen().contains("加我"));
        // Agreeing opens a dialog asking for a remark name; the typed 老同学 is then expected on the
        // friend page.
        driver.click("tv_agreeAddFriend");
        driver.type("input", "老同学");
        driver.click("confirm");
        driver.settle(2000);
        assertTrue(shows(driver, FriendInfoFragment.class));
        assertTrue(driver.screen(), driver.screen().contains("老同学"));
        assertTrue(me.isFriendOf(asker));

        driver.click("tv_remark_subtitle");
        driver.type("et_input", "同桌");
        driver.click("保存");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.screen().contains("同桌"));
        driver.click("tv_p2pTalk");
        driver.settle(1000);
        assertTrue(driver.current() instanceof P2PSessionActivity);
        driver.back();

        // Deleting must close the detail page and end the friendship on the server.
        driver.click("tv_deleteFriend");
        driver.click("确定");
        driver.settle(1500);
        assertFalse(driver.current() instanceof UserDetailActivity);
        assertFalse(me.isFriendOf(asker));
    }
}
