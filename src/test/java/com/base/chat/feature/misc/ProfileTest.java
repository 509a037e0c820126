/*
 * Edits the current user's profile screen. Picking a sex in its sheet must be stored on the server
 * and shown. Two album results are then fed straight into the screen's onActivityResult. An empty
 * text file must leave the server's avatar unchanged, and a real PNG must change it. The picked
 * helper wraps a file in the result intent the screen reads.
 */
package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.base.chat.feature.curr.detail.CurrDetailActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import host.Driver;

/**
 * My profile: the sex is chosen in its sheet and shown after the server took it; a picture that is
 * not an image or a video is not uploaded, a picture is uploaded as the new avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MiscTestBase {

    @Test
    public void sexAndAvatar() throws Exception {
        User me = new User("profile");
        me.call("user/updateNick", "nick", "阿杰");
        // login binds a phone first, so the home screen opens instead of the bind-phone screen.
        Driver driver = login(me);
        driver.click("我");
        driver.settle(1500);
        driver.click("个人资料");
        driver.settle(1000);
        assertTrue(driver.screen().contains("阿杰"));

        driver.click("rl_gender");
        driver.click("tv_man");
        driver.settle(1500);
        // The server must hold 1 as the sex once the man option is tapped, and the screen must
        // show 男.
        assertEquals(1, me.curr().get("sex").getAsInt());
        assertTrue(driver.screen(), driver.screen().contains("男"));

        CurrDetailActivity page = (CurrDetailActivity) driver.current();
        // The avatar before any pick is kept so each result can be compared with it.
        String before = me.curr().get("avatar").getAsString();
        // The result is handed straight to the screen under request code 1333, as if the album had
        // answered; notes.txt gets created empty by picked.
        page.onActivityResult(1333, Activity.RESULT_OK, picked(new File(page.getCacheDir(), "notes.txt")));
        driver.settle(1000);
        assertEquals(before, me.curr().get("avatar").getAsString());

        File png = new File(page.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 8 bitmap written as PNG gives a file that really holds an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.onActivityResult(1333, Activity.RESULT_OK, picked(png));
        driver.settle(1500);
        // A new avatar value on the server shows the upload went through.
        assertTrue(!before.equals(me.curr().get("avatar").getAsString()));
    }

    /** The album's answer: the picked file under EasyPhotos' result key. */
    static Intent picked(File file) throws Exception {
        // The file is created empty when missing, so even a text name points at a real file.
        if (!file.exists()) {
            new FileOutputStream(file).close();
        }
        ArrayList<Photo> photos = new ArrayList<>();
        // Both cases declare image/png with 8 by 8 size, so only the file on disk differs between
        // the rejected and the uploaded pick.
        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0, 8, 8, 0, file.length(), 0, "image/png"));
        // The list goes under the key the album library uses for its result.
        return new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
    }
}
