package com.base.chat.feature.group;

import com.base.chat.feature.group.info.GroupInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

@RunWith(RobolectricTestRunner.class)
public class TmpGroupInfoMoreTest extends GroupTestBase {
    @Test
    public void more() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), carol = new User(fresh("carol"));
        alice.befriend(bob);
        alice.befriend(carol);
        String gid = bob.group("别人的群", alice, carol);
        Driver driver = login(alice);
        GroupInfoActivity.start(driver.current(), gid);
        driver.settle(1500);
        System.out.println("S1 " + driver.screen());
        driver.click("switch_DND");
        driver.settle(800);
        System.out.println("DND " + alice.call("chat/group", "groupid", gid));
        driver.click("switch_topChat");
        driver.settle(800);
        System.out.println("TOAST1 " + toast());
        driver.click("ll_groupIntro");
        driver.settle(300);
        System.out.println("TOAST2 " + toast());
        driver.click("rl_deleteChatRecord");
        driver.settle(300);
        driver.click("确定");
        driver.settle(800);
        System.out.println("TOAST3 " + toast());
        driver.click("ll_groupNick");
        driver.settle(300);
        driver.type("et_input", "小爱");
        driver.click("保存");
        driver.settle(1500);
        System.out.println("S2 " + driver.screen());
        driver.click("wt_title_bar_right_icon");
        driver.click("iv_right");
        driver.settle(300);
        System.out.println("S3 " + driver.screen());
        driver.click("tv_exitGroup");
        driver.settle(300);
        driver.click("确定");
        driver.settle(1500);
        System.out.println("S4 " + driver.screen());
        System.out.println("MEMBERS " + bob.call("chat/groupUserList", "groupid", gid));
    }
}
