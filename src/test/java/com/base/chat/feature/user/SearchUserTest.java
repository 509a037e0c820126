package com.base.chat.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.chat.feature.search.user.SearchUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.friendinfo.FriendInfoFragment;
import host.Driver;

/**
 * Adding a friend from the search: an empty search shows nothing, a search without a match an
 * empty list, a group that approves its members is asked to join with a message, a found user is asked with a greeting
 * (a request the server refuses tells why); once he agrees, he is in the contacts and his page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUserTest extends ContactsTestBase {

    @Test
    public void findAndApply() throws Exception {
        User me = new User("seeker");
        User target = new User("found");
        User owner = new User("owner");
        String group = "聚会" + serial;
        String groupId = owner.call("chat/createGroup", "name", group, "uidList", String.valueOf(owner.id))
                .getAsJsonObject().get("groupid").getAsString();
        owner.call("group/modifyFlag", "groupid", groupId, "flag", "apply", "value", "1");

        Driver driver = login(me);
        driver.click("发现");
        driver.click("+");
        driver.click("添加朋友");
        assertTrue(driver.current() instanceof SearchUserActivity);

        driver.type("et_input", "");
        assertNull(driver.find("searchCl"));
        driver.type("et_input", "nobody" + serial);
        driver.click("searchCl");
        driver.settle(1500);
        assertEquals("\n", rows(driver)); // the list's blank header row only

        driver.type("et_input", group);
        driver.click("searchCl");
        driver.settle(1500);
        View row = row(driver, group + " 加入");
        row.findViewById(com.chat.app.R.id.tv_addBtn).performClick();
        driver.settle(500);
        driver.type("et_input", "想加入");
        driver.click("确定");
        driver.settle(1500);
        assertEquals("申请成功", toast());
        JsonObject groupApply = owner.call("chat/groupApplyList", "groupid", groupId).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("想加入", groupApply.get("applymsg").getAsString());

        driver.type("et_input", target.name);
        driver.click("searchCl");
        driver.settle(1500);
        row = row(driver, target.name + " 添加");
        row.findViewById(com.chat.app.R.id.tv_addBtn).performClick();
        driver.settle(1500);
        driver.type("input", "我是" + me.name);
        driver.click("confirm");
        driver.settle(1500);
        assertEquals("好友申请成功，等待对方同意", toast());
        JsonObject apply = target.call("chat/applyList").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(me.id, apply.get("uid").getAsInt());
        assertEquals("我是" + me.name, apply.get("greet").getAsString());

        // one who befriends me while I write to him: the server refuses my request, and says why
        User late = new User("late");
        driver.type("et_input", late.name);
        driver.click("searchCl");
        driver.settle(1500);
        row(driver, late.name + " 添加").findViewById(com.chat.app.R.id.tv_addBtn).performClick();
        driver.settle(1500);
        late.befriend(me);
        driver.click("confirm");
        driver.settle(1500);
        assertEquals("对方已经是你的好友", toast());
        driver.back(); // the request's dialog stays open

        // the target agrees; back home, he is in the contacts
        target.call("chat/dealApply", "applyid", apply.get("id").getAsString(), "remarkname", "");
        driver.back();
        openContacts(driver);
        tapRow(driver, target.name);
        assertTrue(shows(driver, FriendInfoFragment.class));
    }
}
