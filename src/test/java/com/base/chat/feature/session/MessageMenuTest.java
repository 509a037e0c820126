package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.chat.feature.session.common.action.reply.ViewMsgTextReplyActivity;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.chat.feature.share.msg.ShareMsgActivity;
import com.chat.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.utils.StringHelper;
import host.Driver;

/**
 * The long-press menu of a friend's message (pressed on its text, a link's too; a tap on the link
 * offers to open it): no recall for it (not the user's), copy, reply (the
 * quote of the reply opens in full), pin, forward to another friend found by search, delete of the
 * user's own message, and forward to the user's own chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest extends ChatTestBase {

    static void longPress(Driver driver, String text) {
        // on the text, as a finger would: the nearest view that takes a long press
        View view = row(driver, text).findViewById(R.id.msg_item_text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        driver.settle(300);
    }

    @Test
    public void copiesRepliesPinsAndForwards() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        bob.peer();
        carol.peer();
        bob.say(bob.chatWith(String.valueOf(alice.id)), "午饭吃什么");
        bob.say(bob.chatWith(String.valueOf(alice.id)), "菜单 example.org/m");
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1000);
        await(driver, () -> rows(driver).contains("菜单 example.org/m"));

        longPress(driver, "菜单 example.org/m");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_withdraw).getVisibility());
        driver.click("tv_copy");
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("菜单 example.org/m", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        driver.click("example.org/m");
        await(driver, () -> driver.screen().contains("打开链接"));
        driver.back();

        longPress(driver, "午饭吃什么");
        driver.click("tv_reply");
        assertTrue(((TextView) driver.find("session_reply_text")).getText().toString().contains("午饭吃什么"));
        driver.type("editTextMessage", "吃面");
        driver.click("buttonSendMessage");
        await(driver, () -> driver.find("msg_item_quote") != null);
        driver.click("msg_item_quote");
        driver.settle(500);
        assertTrue(driver.current() instanceof ViewMsgTextReplyActivity);
        assertEquals("午饭吃什么", ((TextView) driver.find("replyMsgTextTv")).getText().toString());
        driver.click("replyCancelIv");
        await(driver, () -> driver.current() instanceof P2PSessionActivity);

        longPress(driver, "午饭吃什么");
        driver.click("tv_top");
        await(driver, () -> "置顶成功".equals(String.valueOf(Driver.toastText())));

        longPress(driver, "午饭吃什么");
        driver.click("tv_forward");
        driver.settle(1000);
        assertTrue(driver.current() instanceof ShareMsgActivity);
        driver.type("et_input", carol.name);
        await(driver, () -> rows(driver).contains(carol.name));
        row(driver, carol.name).performClick();
        driver.settle(300);
        driver.click("发送");
        await(driver, () -> !carol.messages().isEmpty());
        assertEquals("午饭吃什么", StringHelper.decode(carol.messages().get(0).get("c").getAsString()));

        // the user's own reply, deleted, leaves the chat
        await(driver, () -> driver.current() instanceof P2PSessionActivity);
        longPress(driver, "吃面");
        driver.click("tv_delete");
        await(driver, () -> !rows(driver).contains("吃面"));
        assertTrue(rows(driver).contains("午饭吃什么"));

        // forwarded to the user's own chat, the head of the forward list, it shows there
        longPress(driver, "午饭吃什么");
        driver.click("tv_forward");
        driver.settle(1000);
        driver.click(alice.name);
        driver.click("发送");
        await(driver, () -> driver.current() instanceof P2PSessionActivity);
        P2PSessionActivity.start(driver.current(), String.valueOf(alice.id));
        driver.settle(1000);
        await(driver, () -> rows(driver).contains("午饭吃什么"));
        bob.close();
        carol.close();
    }
}
