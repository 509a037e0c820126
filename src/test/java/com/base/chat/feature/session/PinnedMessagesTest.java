package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.session.group.GroupSessionActivity;
import com.google.gson.JsonParser;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.audio.AudioPlayerManager;
import app.groupchat.GroupChatFragment;
import app.http3.ImageUrlResolver;
import host.Driver;
import wxfriend.MessageBase;

/**
 * The group chat's pinned bar opens the pinned messages sheet: a voice message plays from it,
 * delete without a tick only asks for one, and a ticked message is unpinned on the server.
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
        bob.upload("chat/audio/send", gid, file(driver, "voice.amr", "#!AMR\n".getBytes("UTF-8")));
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1000);
        GroupChatFragment chat = (GroupChatFragment) ((GroupSessionActivity) driver.current()).fragment;
        List<MessageBase> messages = chat.getMessagePresenter().adapter.getData();
        await(driver, () -> messages.size() == 3);
        for (MessageBase m : messages.subList(1, 3)) {
            alice.call("chat/msgOper", "chatlinkid", chat.getChatId(), "mid", m.getExtraInfo(), "oper", "12");
        }
        await(driver, () -> driver.find("msgTopRoot") != null && chat.sessionPresenter.msgTopResp != null
                && chat.sessionPresenter.msgTopResp.data.size() == 2);
        driver.click("msgTopRoot");
        driver.settle(500);
        assertTrue(driver.screen(), driver.screen().contains("2条置顶消息"));

        WxTopMsgGetResp.DataBean voice = chat.sessionPresenter.msgTopResp.data.get(1);
        String url = JsonParser.parseString(voice.msgcontent).getAsJsonObject().get("url").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ImageUrlResolver.resolveImageUrl(url)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(driver, "[语音]").performClick();
        driver.settle(300);
        assertTrue(AudioPlayerManager.instance().isPlaying(String.valueOf(voice.id)));
        AudioPlayerManager.instance().stop();

        driver.click("chatTopEdit");
        driver.click("chatTopDelAll");
        assertEquals("请选择需要删除的置顶消息", String.valueOf(Driver.toastText()));

        row(driver, "周五开会").performClick();
        driver.settle(1100);
        driver.click("chatTopDelAll");
        driver.click("确定");
        await(driver, () -> "取消置顶成功".equals(String.valueOf(Driver.toastText())));
        await(driver, () -> chat.sessionPresenter.msgTopResp.data.size() == 1);
        assertEquals(WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO, chat.sessionPresenter.msgTopResp.data.get(0).msgtype);
        bob.close();
    }
}
