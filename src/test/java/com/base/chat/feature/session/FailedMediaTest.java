package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.chat.feature.session.p2p.P2PChatFragment;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.chat.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * Files sent while the friend had removed the user fail and show the failed mark; once friends
 * again, the message menu sends one again, and deletes the other from the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FailedMediaTest extends ChatTestBase {

    @Test
    public void retriesAndDeletesAFailedFile() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        P2PChatFragment chat = (P2PChatFragment) ((P2PSessionActivity) driver.current()).fragment;

        bob.call("chat/delFriend", "touid", String.valueOf(alice.id));
        chat.uploadPresenter.uploadFile(chat.getChatId(), file(driver, "notes.txt", "第一条".getBytes("UTF-8")).getPath(), null, false);
        chat.uploadPresenter.uploadFile(chat.getChatId(), file(driver, "draft.txt", "草稿".getBytes("UTF-8")).getPath(), null, false);
        await(driver, () -> rows(driver).contains("notes.txt") && rows(driver).contains("draft.txt")
                && row(driver, "draft.txt").findViewById(R.id.message_item_alert).getVisibility() == View.VISIBLE
                && row(driver, "notes.txt").findViewById(R.id.message_item_alert).getVisibility() == View.VISIBLE);
        assertTrue(bob.messages().isEmpty());

        alice.befriend(bob);
        row(driver, "notes.txt").findViewById(R.id.message_item_alert).performClick();
        driver.settle(300);
        driver.click("tv_local_retry");
        await(driver, () -> !bob.messages().isEmpty());
        assertEquals("notes.txt", bob.messages().get(0).getAsJsonObject("fc").get("filename").getAsString());

        row(driver, "draft.txt").findViewById(R.id.message_item_alert).performClick();
        driver.settle(300);
        driver.click("tv_local_delete");
        await(driver, () -> !rows(driver).contains("draft.txt"));
        bob.close();
    }
}
