package com.base.chat.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.repo.RemarkFriendRepository;
import app.event.EventBus;
import app.remark.FriendRemarkCache;
import holder.LabeledFlag;
import host.Driver;
import logout.LogoutController;

/**
 * The friend remark cache: filled from the server's remarks when home loads, kept in the database,
 * and each change told to the chat screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRemarkCacheTest extends ContactsTestBase {

    final List<LabeledFlag> told = new ArrayList<>();

    @Subscribe
    public void onRemark(LabeledFlag flag) {
        told.add(flag);
    }

    @Test
    public void remarks() throws Exception {
        User me = new User("remarker");
        User old = new User("old");
        old.befriend(me);
        me.call("chat/modifyRemarkname", "frienduid", String.valueOf(old.id), "remarkname", "老王");
        // as in a new process: the tests before may have filled the static cache
        FriendRemarkCache.remarks.clear();
        Driver driver = login(me);
        driver.settle(1000);
        assertEquals("老王", FriendRemarkCache.getRemark(String.valueOf(old.id)));

        EventBus.getInstance().getBus().register(this);
        FriendRemarkCache.putRemark("777", "小李");
        assertEquals("小李", FriendRemarkCache.getRemark("777"));
        driver.settle(500);
        // the chat screens are told 200 ms after the save
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("小李", RemarkFriendRepository.getRemarkNameByUid("777"));
        assertEquals("777", told.get(0).text);
        assertEquals("小李", told.get(0).label);

        FriendRemarkCache.removeRemark("777");
        driver.settle(500);
        assertNull(FriendRemarkCache.getRemark("777"));
        assertNull(RemarkFriendRepository.getRemarkNameByUid("777"));
        EventBus.getInstance().getBus().unregister(this);

        // a logout leaves no remark of this user for the next one
        LogoutController.clearSession();
        assertNull(FriendRemarkCache.getRemark(String.valueOf(old.id)));
    }
}
