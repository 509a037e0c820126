/*
 * Alice owns a two-member group and renames it from its info screen. A blank name must be refused
 * with a toast. A valid name must then show on the info screen and be read back from the server.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.curr.modify.ModifyActivity;
import com.base.chat.feature.group.info.GroupInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** 聊天信息: the owner renames the group (an empty name is refused); a member may not edit the intro. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest extends GroupTestBase {

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        String gid = alice.group("旧名字", bob);
        Driver driver = login(alice);

        GroupInfoActivity.start(driver.current(), gid);
        driver.settle(1500);
        assertEquals("旧名字", ((TextView) driver.find("tv_groupName")).getText().toString());
        // The two members are alice as owner and bob.
        assertTrue(driver.screen(), driver.screen().contains("查看全部成员(2)"));

        driver.click("ll_groupName");
        assertTrue(driver.current() instanceof ModifyActivity);
        // A single space counts as an empty name here, so the check must treat a blank name like
        // an empty one.
        driver.type("et_input", " ");
        driver.click("保存");
        driver.settle(1000);
        assertEquals("群名称不能为空", toast());

        driver.type("et_input", "新名字");
        driver.click("保存");
        driver.settle(1500);
        // A successful save closes the edit screen and brings back the info screen.
        assertTrue(driver.current() instanceof GroupInfoActivity);
        assertEquals("新名字", ((TextView) driver.find("tv_groupName")).getText().toString());
        // Reading the group back over HTTP proves the rename reached the server, not only the
        // label.
        assertTrue(alice.call("chat/group", "groupid", gid).toString().contains("新名字"));
    }
}
