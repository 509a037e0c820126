package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.base.chat.feature.session.common.adapter.viewholder.MsgFileViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgPictureViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgTextViewHolder;
import com.base.chat.feature.session.p2p.P2PSessionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import host.Driver;

/**
 * A text, a picture and a file that a friend sends show in the open chat, each in the holder of
 * its type; the file downloads, then opens; the chat list tells the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMessagesTest extends ChatTestBase {

    @Test
    public void showsTextPictureAndFile() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        String bobChat = bob.chatWith(String.valueOf(alice.id));
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);

        bob.say(bobChat, "看图");
        await(driver, () -> rows(driver).contains("看图"));
        File picture = Files.createTempFile("dog", ".png").toFile();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        bob.upload("chat/img/send", bobChat, picture);
        File doc = Files.createTempFile("notes", ".txt").toFile();
        Files.write(doc.toPath(), "x".getBytes());
        bob.upload("chat/file/send", bobChat, doc);

        await(driver, () -> rows(driver).contains(doc.getName()));
        assertEquals(MsgTextViewHolder.class, holder(driver, 0));
        assertEquals(MsgPictureViewHolder.class, holder(driver, 1));
        assertEquals(MsgFileViewHolder.class, holder(driver, 2));

        // 下载 fetches the file into the device's Download folder; a tap then opens it, asking no more.
        driver.click(doc.getName());
        driver.click("下载");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), doc.getName());
        await(driver, () -> saved.length() == 1);
        driver.settle(300);
        driver.click(doc.getName());
        assertTrue(driver.screen(), !driver.screen().contains("吗？"));

        driver.back();
        driver.settle(1000);
        assertTrue(rows(driver), texts(row(driver, bob.name)).contains("[文件]"));
        bob.close();
    }

    /** The view holder class of the message at this position of the list. */
    static Class<?> holder(Driver driver, int position) {
        androidx.recyclerview.widget.RecyclerView list = find(driver.root(), androidx.recyclerview.widget.RecyclerView.class);
        list.scrollToPosition(position);
        driver.settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView.getTag().getClass();
    }
}
