package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.chat.feature.share.group.ShareGroupActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.share2.ShareDialog;
import host.Driver;

/**
 * A group's card goes to a recent chat, only from a member of the group; the share sheet tells
 * which platform was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest extends ChatTestBase {

    @Test
    public void sendsAGroupCardAndPicksAPlatform() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        carol.befriend(bob);
        String mine = alice.call("chat/createGroup", "name", "读书会", "uidList", String.valueOf(bob.id))
                .getAsJsonObject().get("groupid").getAsString();
        String others = carol.call("chat/createGroup", "name", "别人的群", "uidList", String.valueOf(bob.id))
                .getAsJsonObject().get("groupid").getAsString();
        bob.peer();
        Driver driver = login(alice);

        ShareGroupActivity.checkSendCard(driver.current(), others);
        driver.settle(1000);
        assertEquals("你不是群成员", String.valueOf(Driver.toastText()));
        assertTrue(!(driver.current() instanceof ShareGroupActivity));

        ShareGroupActivity.checkSendCard(driver.current(), mine);
        await(driver, () -> driver.current() instanceof ShareGroupActivity && rows(driver).contains(bob.name));
        row(driver, bob.name).performClick();
        driver.settle(300);
        driver.click("发送名片");
        await(driver, () -> bob.messages().stream().anyMatch(m -> m.has("ct") && m.get("ct").getAsInt() == 7));

        List<String> picked = new ArrayList<>();
        new ShareDialog(driver.current(), new ShareDialog.ShareListener() {
            public void shareToQq(QMUIBottomSheet dialog, View view) {
                picked.add("qq");
            }

            public void shareToMoments(QMUIBottomSheet dialog, View view) {
                picked.add("moments");
            }

            public void shareToWechat(QMUIBottomSheet dialog, View view) {
                picked.add("wechat");
            }
        }).show2();
        driver.settle(300);
        driver.click("微信");
        assertEquals("[wechat]", picked.toString());
        bob.close();
    }
}
