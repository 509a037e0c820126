package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.session.p2p.P2PChatFragment;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import host.Driver;

/**
 * A picture and a file picked in a chat go up (UploadPresenter): each shows at once as the user's
 * own message, reaches the friend as a picture and a file message, and the server's copy takes the
 * local one's place.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMediaTest extends ChatTestBase {

    @Test
    public void sendsAPictureAndAFile() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        P2PChatFragment chat = (P2PChatFragment) ((P2PSessionActivity) driver.current()).fragment;

        File picture = file(driver, "cat.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        File doc = file(driver, "plan.txt", "步骤一".getBytes("UTF-8"));
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("cat.png", null, picture.getPath(), 0, 10, 10, 0, picture.length(), 0, "image/png"));
        chat.uploadPresenter.uploadPhotos(chat.getChatId(), photos, null, false);
        chat.uploadPresenter.uploadFile(chat.getChatId(), doc.getPath(), null, false);

        await(driver, () -> bob.messages().size() >= 2);
        // The two uploads race: either may reach the server first.
        int first = bob.messages().get(0).get("ct").getAsInt() == 6 ? 0 : 1;
        JsonObject image = bob.messages().get(first), file = bob.messages().get(1 - first);
        assertEquals(6, image.get("ct").getAsInt());
        assertTrue(image.toString(), image.getAsJsonObject("ic").get("url").getAsString().length() > 0);
        assertEquals(3, file.get("ct").getAsInt());
        assertEquals("plan.txt", file.getAsJsonObject("fc").get("filename").getAsString());

        // Two rows, the server's copies: no sending mark left.
        await(driver, () -> chat.getMessagePresenter().adapter.getData().size() == 2
                && !chat.getMessagePresenter().adapter.getData().get(0).isRevoked()
                && !chat.getMessagePresenter().adapter.getData().get(1).isRevoked());
        assertTrue(rows(driver), rows(driver).contains("plan.txt"));
        bob.close();
    }
}
