package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.session.gif.GifManagerActivity;
import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.Driver;

/**
 * Favourite GIFs: the add tile of a chat's GIF page opens the manager, which uploads a picked
 * picture; the GIF page then shows it and sends it; the manager deletes it; delete with nothing
 * chosen only asks for a choice.
 */
@RunWith(RobolectricTestRunner.class)
public class GifTest extends ChatTestBase {

    static int gifCount(User user) throws Exception {
        return ((JsonArray) user.call("gif/list", "pageNumber", "1", "pageSize", "60").getAsJsonObject().get("list")).size();
    }

    @Test
    public void uploadsSendsAndDeletes() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = login(alice);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1000);
        driver.click("emoji_button");
        driver.settle(1500);
        View panel = driver.find("emoticon_picker_view");
        // The GIF page's add tile opens the manager.
        driver.click("gifIv#1");
        driver.settle(1000);
        GifManagerActivity manager = (GifManagerActivity) driver.current();
        driver.photo(file(driver, "wave.gif", "GIF89a\1\0\1\0\0\0\0;".getBytes("ISO-8859-1")).getPath());
        await(driver, () -> driver.find("gifFL") != null);
        driver.click("gifFL");
        await(driver, () -> driver.find("wave.gif") != null);
        driver.click("wave.gif");
        driver.click("确定");
        await(driver, () -> manager.gifAdapter.getData().size() == 2);
        assertEquals(1, gifCount(alice));
        driver.back();

        // Back in the chat, its GIF page shows the uploaded GIF, and sends it.
        await(driver, () -> find(panel, RecyclerView.class).getChildCount() == 2);
        find(panel, RecyclerView.class).getChildAt(1).performClick();
        await(driver, () -> !bob.messages().isEmpty());
        assertEquals(12, bob.messages().get(0).get("ct").getAsInt());
        driver.back();

        GifManagerActivity.start(driver.current());
        driver.settle(1000);
        GifManagerActivity again = (GifManagerActivity) driver.current();
        // The list loads on the refresh that the screen asks for 400 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(driver, () -> again.gifAdapter.getData().size() == 2);
        driver.click("gifDeleteTv");
        driver.click("gifTitleTv");
        assertEquals("请选择需要删除的GIF", String.valueOf(Driver.toastText()));
        find(driver.find("gifRv"), RecyclerView.class).getChildAt(1).performClick();
        driver.settle(1100);
        driver.click("gifTitleTv");
        driver.click("确定");
        await(driver, () -> again.gifAdapter.getData().size() == 1);
        assertEquals(0, gifCount(alice));
        bob.close();
    }
}
