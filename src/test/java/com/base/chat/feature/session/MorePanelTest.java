package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.base.chat.feature.session.p2p.P2PChatFragment;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;

import host.Driver;

/**
 * The chat's "more" panel: the file action picks a file and sends it (a cancelled pick sends
 * nothing); the album opens the picker, which closes on an empty album, and the pictures that it
 * returns go out.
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
        chat.onActivityResult(2020, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        await(driver, () -> !bob.messages().isEmpty());
        assertEquals("plan.txt", bob.messages().get(0).getAsJsonObject("fc").get("filename").getAsString());

        driver.click("相册");
        await(driver, () -> "没有找到图片".equals(String.valueOf(Driver.toastText())));
        assertTrue(driver.current() instanceof P2PSessionActivity);

        File picture = file(driver, "sea.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("sea.png", null, picture.getPath(), 0, 10, 10, 0, picture.length(), 0, "image/png"));
        chat.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos)
                .putExtra("key_is_msg_merge", false));
        await(driver, () -> bob.messages().size() == 2);
        assertEquals(6, bob.messages().get(1).get("ct").getAsInt());
        bob.close();
    }
}
