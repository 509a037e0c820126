package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.base.chat.feature.session.p2p.P2PChatFragment;
import com.base.chat.feature.session.p2p.P2PSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

import host.Driver;

/**
 * The chat's "more" panel: the file action picks a file and sends it (a cancelled pick sends
 * nothing); the album opens the picker, which closes on an empty album, and the picture picked in
 * it goes out, as does the camera's.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePanelTest extends ChatTestBase {

    @Test
    public void sendsAFileAndAlbumPictures() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = login(alice);
        Shadows.shadowOf(driver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        P2PChatFragment chat = (P2PChatFragment) ((P2PSessionActivity) driver.current()).fragment;

        driver.click("buttonMoreFunctionInText");
        assertEquals(View.VISIBLE, driver.find("actions_panel").getVisibility());
        driver.click("文件");
        driver.settle(500);
        chat.onActivityResult(2020, Activity.RESULT_CANCELED, null);
        driver.settle(500);
        assertTrue(rows(driver).isEmpty() || !rows(driver).contains("plan.txt"));
        File doc = file(driver, "plan.txt", "第二步".getBytes("UTF-8"));
        driver.pick(doc.getPath());
        await(driver, () -> !bob.messages().isEmpty());
        assertEquals("plan.txt", bob.messages().get(0).getAsJsonObject("fc").get("filename").getAsString());

        driver.click("相册");
        await(driver, () -> "没有找到图片".equals(String.valueOf(Driver.toastText())));
        assertTrue(driver.current() instanceof P2PSessionActivity);
        driver.settle(1000);

        File picture = file(driver, "sea.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        driver.photo(picture.getPath());
        driver.click("相册");
        await(driver, () -> driver.find("sea.png") != null);
        driver.click("sea.png");
        // 合并发送 is on by default, with its text field shown: the picture goes with the text as one message.
        assertTrue(driver.type("editTextMessage", "海边"));
        driver.click("发送");
        await(driver, () -> bob.messages().size() == 2);
        assertEquals(8, bob.messages().get(1).get("ct").getAsInt());
        assertTrue(bob.messages().get(1).get("c").getAsString().contains("海边"));

        driver.settle(1000);
        driver.click("拍摄");
        driver.settle(1000);
        driver.pick(picture.getPath());
        await(driver, () -> bob.messages().size() == 3);
        assertEquals(6, bob.messages().get(2).get("ct").getAsInt());
        bob.close();
    }
}
