/*
 * Bob sends alice a picture, a video and a file through upload calls, and then alice's chat screen
 * opens each message bubble in turn. The test checks where each bubble leads: the image browser,
 * the video player, or a download question. Clicking by list position depends on the three
 * messages sitting at positions 0, 1 and 2 in the order they were uploaded. Each viewer is closed
 * with back, and the test waits for the chat to return before the next bubble is clicked, because
 * content searches the root of whichever screen is current.
 */
package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.chat.app.R;
import com.oblaria.androidutils.feature.image.MNImageBrowserActivity;
import com.oblaria.androidutils.feature.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import host.Driver;

/**
 * A picture of the chat opens in the image browser, whose save button downloads it; a video opens
 * in the player (an empty address opens nothing); a file is offered for download.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest extends ChatTestBase {

    /** The bubble of the chat's message at this place, scrolled into view. */
    static View content(Driver driver, int position) {
        RecyclerView list = find(driver.root(), RecyclerView.class);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The scroll
        // and the settle before it keep later positions from throwing NullPointerException.
        list.scrollToPosition(position);
        driver.settle(200);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.message_item_content);
    }

    @Test
    public void opensPicturesAndVideos() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        Driver driver = login(alice);
        File picture = file(driver, "hill.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 5, 6});
        String bobChat = bob.chatWith(String.valueOf(alice.id));
        bob.upload("chat/img/send", bobChat, picture);
        bob.upload("chat/video/send", bobChat, file(driver, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        bob.upload("chat/file/send", bobChat, file(driver, "plan.txt", "第三步".getBytes("UTF-8")));

        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1000);
        P2PSessionActivity chat = (P2PSessionActivity) driver.current();
        // The test waits until the adapter holds all three messages, so that positions 0 to 2
        // exist before any bubble is clicked.
        await(driver, () -> chat.fragment.getMessagePresenter().adapter.getData().size() == 3);
        content(driver, 0).performClick();
        await(driver, () -> driver.current() instanceof MNImageBrowserActivity);
        driver.click("saveButton");
        // String.valueOf turns a missing toast into "null", so the assertion fails with a readable
        // mismatch instead of an exception.
        assertEquals("图片正在下载中...", String.valueOf(Driver.toastText()));
        driver.back();
        await(driver, () -> driver.current() instanceof P2PSessionActivity);

        // An empty address is passed to the player, and after the settle the chat must still be
        // the current screen.
        VideoPlayerActivity.start(driver.current(), "");
        driver.settle(300);
        assertTrue(driver.current() instanceof P2PSessionActivity);
        content(driver, 1).performClick();
        await(driver, () -> driver.current() instanceof VideoPlayerActivity);
        driver.back();
        await(driver, () -> driver.current() instanceof P2PSessionActivity);

        content(driver, 2).performClick();
        driver.settle(300);
        // A file bubble opens no viewer; it asks whether to download, naming the file.
        assertTrue(driver.screen(), driver.screen().contains("下载 plan.txt 吗？"));
        driver.click("下载");
        assertEquals("文件已开始下载", String.valueOf(Driver.toastText()));
    }
}
