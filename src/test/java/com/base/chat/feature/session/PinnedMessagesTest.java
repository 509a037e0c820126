package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.groupchat.GroupChatFragment;
import host.Driver;
import wxfriend.MessageBase;

/**
 * Pinned messages of a group chat: the bar shows the first as the sheet does; a message's menu pins
 * it and, once pinned, unpins it; the bar opens the sheet, where a voice message plays, delete
 * without a tick only asks for one, and a ticked message is unpinned on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedMessagesTest extends ChatTestBase {

    @Test
    public void playsAudioAndUnpins() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        String gid = alice.call("chat/createGroup", "name", "置顶群", "uidList", String.valueOf(bob.id))
                .getAsJsonObject().get("groupid").getAsString();
        bob.say(gid, "周五开会");
        Driver driver = login(alice);
        // A second of AMR voice: 50 frames of 20 ms.
        byte[] voice = new byte[6 + 50 * 13];
        System.arraycopy("#!AMR\n".getBytes("UTF-8"), 0, voice, 0, 6);
        for (int i = 6; i < voice.length; i += 13) {
            voice[i] = 0x04;
        }
        bob.upload("chat/audio/send", gid, file(driver, "voice.amr", voice));
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1000);
        GroupChatFragment chat = (GroupChatFragment) ((GroupSessionActivity) driver.current()).fragment;
        List<MessageBase> messages = chat.getMessagePresenter().adapter.getData();
        await(driver, () -> messages.size() == 3);
        // The voice message shows its length, as the server measured it.
        assertTrue(driver.screen(), driver.screen().contains("1\""));
        // The voice message pinned: the bar shows it as the sheet does.
        alice.call("chat/msgOper", "chatlinkid", chat.getChatId(), "mid", messages.get(2).getExtraInfo(), "oper", "12");
        await(driver, () -> driver.find("msgTopRoot") != null);
        assertEquals("[语音]", ((TextView) driver.find("msg_top_text")).getText().toString());

        // The text pinned from its menu, whose next opening offers to unpin it.
        MessageMenuTest.longPress(driver, "周五开会");
        driver.click("置顶");
        await(driver, () -> chat.sessionPresenter.msgTopResp.data.size() == 2);
        MessageMenuTest.longPress(driver, "周五开会");
        driver.click("取消置顶");
        await(driver, () -> chat.sessionPresenter.msgTopResp.data.size() == 1);

        driver.click("msgTopRoot");
        driver.settle(500);
        assertTrue(driver.screen(), driver.screen().contains("1条置顶消息"));
        // The voice plays on the device for its second, then stops.
        row(driver, "[语音]").performClick();
        driver.settle(300);
        assertTrue(driver.screen(), driver.screen().contains("playing: " + base));
        await(driver, () -> !driver.screen().contains("playing: "));

        driver.click("chatTopEdit");
        driver.click("chatTopDelAll");
        assertEquals("请选择需要删除的置顶消息", String.valueOf(Driver.toastText()));

        row(driver, "[语音]").performClick();
        driver.settle(1100);
        driver.click("chatTopDelAll");
        driver.click("确定");
        await(driver, () -> "取消置顶成功".equals(String.valueOf(Driver.toastText())));
        await(driver, () -> chat.sessionPresenter.msgTopResp.data.isEmpty());
        bob.close();
    }
}
