package com.base.chat.feature.session;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.base.chat.feature.session.group.GroupSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBus;
import app.model.pair.StringPair;
import host.Driver;

/**
 * In a group chat a screenshot taken is told to the group, and a link tapped in the chat offers
 * to open or copy it (a link of another screen is not this chat's).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticesTest extends ChatTestBase {

    /** The device's pictures: one screenshot, just taken. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000, 100});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void toldOfScreenshotsAndLinks() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        bob.befriend(alice);
        String gid = bob.call("chat/createGroup", "name", "截屏群", "uidList", String.valueOf(alice.id))
                .getAsJsonObject().get("groupid").getAsString();
        bob.peer();
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        Driver driver = login(alice);
        GroupSessionActivity.start(driver.current(), gid);
        driver.settle(1500);

        driver.app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        await(driver, () -> bob.messages().stream().anyMatch(m -> m.toString().contains("截屏")));

        EventBus.getInstance().getBus().post(new StringPair("http://example.org/a", "reply_text"));
        driver.settle(300);
        assertTrue(!driver.screen().contains("打开链接"));
        EventBus.getInstance().getBus().post(new StringPair("http://example.org/a", "chat_session"));
        driver.settle(300);
        assertTrue(driver.screen(), driver.screen().contains("打开链接"));
        bob.close();
    }
}
