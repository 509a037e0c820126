/*
 * Opens group management from alice's group chat. Bob is muted over HTTP first so the muted-list
 * row has one entry. Both switches are flipped and checked on the server, then bob is unmuted in
 * the muted list. Dave's join request, sent over HTTP, is agreed in the request list and a second
 * decision is refused. After backing out, the chat must show the request's notice marked as
 * agreed.
 */
package com.base.chat.feature.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.chat.feature.group.mgr.GroupMgrActivity;
import com.base.chat.feature.group.silent.SilentMgrActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.session.feature.join_group_apply_info.JoinGroupApplyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * 群管理 from a group chat: a switch, the muted list (unmuting a member), and a join request agreed
 * (a second decision is refused), which the request's notice in the chat then tells.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMgrTest extends GroupTestBase {

    @Test
    public void switchesMutedListAndJoinRequests() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob")), dave = new User(fresh("dave"));
        alice.befriend(bob);
        String gid = alice.group("管理群", bob);
        // The mute is set over HTTP before login, so the muted-list row counts one person as soon
        // as the screen loads.
        alice.call("chat/forbidden", "groupid", gid, "uid", String.valueOf(bob.id), "mode", "2", "oper", "1");
        Driver driver = login(alice);
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);

        // Management is launched on top of the open chat, so backing out later ends in that chat.
        GroupMgrActivity.launch(driver.current(), gid);
        driver.settle(1500);
        assertEquals("1人", ((TextView) driver.find("tv_banList_subtitle")).getText().toString());
        driver.click("switch_toggleInviteMember");
        driver.click("switch_toggleInviteApply");
        driver.settle(1000);
        // The server's group must carry the two values these switches set; the raw JSON text is
        // searched for them.
        String group = alice.call("chat/group", "groupid", gid).toString();
        assertTrue(group, group.contains("\"joinmode\":2") && group.contains("\"apply\":1"));

        driver.click("rl_banList");
        assertTrue(driver.current() instanceof SilentMgrActivity);
        driver.settle(1000);
        assertTrue(rows(driver).contains(bob.name));
        // The delete icon is tapped only after switching the list into editing.
        driver.click("编辑");
        driver.click("iv_delete");
        driver.settle(1000);
        assertFalse(rows(driver).contains(bob.name));
        // Unmuting must also clear bob from the server's muted list, not only from the rows.
        assertFalse(alice.call("chat/forbiddenUserList", "groupid", gid).toString().contains(bob.name));
        driver.back();

        // Dave is nobody's friend here and applies on his own over HTTP.
        dave.call("chat/applyJoinGroup", "groupid", gid, "applymsg", "我想加入");
        driver.click("rl_applyList");
        driver.settle(1500);
        assertTrue(rows(driver).contains(dave.name));
        // The request row's button opens the detail screen, which shows the applicant's message.
        driver.click("tv_button");
        driver.settle(1500);
        assertTrue(driver.current() instanceof JoinGroupApplyInfoActivity);
        assertTrue(driver.screen().contains("我想加入"));
        // Agreeing must add dave to the server's member list.
        driver.click("confirmButton");
        driver.settle(1500);
        assertTrue(alice.call("chat/groupUserList", "groupid", gid).toString().contains(dave.name));

        // Opening the same request again and cancelling is the second decision, which the refusal
        // toast must answer.
        driver.click("tv_button");
        driver.settle(1500);
        driver.click("cancelButton");
        driver.settle(1000);
        assertEquals("该申请已处理", toast());

        // The request's notice in the group chat tells that it was agreed.
        driver.back();
        // Three backs unwind the screens opened above the chat; the assert below checks the chat
        // is in front again.
        driver.back();
        driver.back();
        assertTrue(driver.current() instanceof GroupSessionActivity);
        assertTrue(rows(driver), rows(driver).contains(dave.name + " 申请加入群聊，已同意"));
    }
}
