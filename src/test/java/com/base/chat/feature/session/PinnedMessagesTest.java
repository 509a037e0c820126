package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

import app.audio.AudioPlayerManager;
import app.http3.ImageUrlResolver;
import chat.msgtop.MsgTopDialog;
import host.Driver;

/**
 * The pinned messages sheet: a voice message plays from it, delete without a tick only asks for
 * one, and a ticked message is unpinned on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedMessagesTest extends ChatTestBase {

    static WxTopMsgGetResp.DataBean pinned(long id, String mid, int type, String content) {
        WxTopMsgGetResp.DataBean bean = new WxTopMsgGetResp.DataBean();
        bean.id = id;
        bean.msgid = mid;
        bean.msgtype = type;
        bean.msgcontent = content;
        return bean;
    }

    @Test
    public void playsAudioAndUnpins() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        bob.say(bob.chatWith(String.valueOf(alice.id)), "周五开会");
        Driver driver = login(alice);
        String chat = alice.chatWith(String.valueOf(bob.id));
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1000);
        await(driver, () -> rows(driver).contains("周五开会"));
        String mid = ((P2PSessionActivity) driver.current()).fragment.getMessagePresenter().adapter.getData().get(0).getExtraInfo();
        alice.call("chat/msgOper", "chatlinkid", chat, "mid", mid, "oper", "12");
        String voice = ImageUrlResolver.resolveImageUrl("/res/voice.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<WxTopMsgGetResp.DataBean> list = new ArrayList<>();
        list.add(pinned(1, mid, WxTopMsgGetResp.TOP_MSG_TYPE_TEXT, "周五开会"));
        list.add(pinned(2, "0", WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO, "{\"url\":\"/res/voice.amr\",\"seconds\":3}"));
        MsgTopDialog sheet = new MsgTopDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("msgTopList", list);
        args.putString("chatlinkid", chat);
        sheet.setArguments(args);
        sheet.show(((FragmentActivity) driver.current()).getSupportFragmentManager(), "MsgTopDialog");
        driver.settle(500);
        assertTrue(driver.screen(), driver.screen().contains("2条置顶消息"));

        row(driver, "[语音]").performClick();
        driver.settle(300);
        assertTrue(AudioPlayerManager.instance().isPlaying("2"));
        AudioPlayerManager.instance().stop();

        driver.click("chatTopEdit");
        driver.click("chatTopDelAll");
        assertEquals("请选择需要删除的置顶消息", String.valueOf(Driver.toastText()));

        row(driver, "周五开会").performClick();
        driver.settle(1100);
        driver.click("chatTopDelAll");
        driver.click("确定");
        await(driver, () -> "取消置顶成功".equals(String.valueOf(Driver.toastText())));
        assertFalse(sheet.isAdded());
    }
}
