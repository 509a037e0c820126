/*
 * The data is set up over HTTP before the app starts: pal asks me to be friends, me accepts, and
 * me creates four groups whose names start with the keyword. After login, search is opened from
 * the Discover tab. Each keyword typed into et_input is followed by a 1.5 s settle, so results
 * have time to arrive before the screen is read.
 */
package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.chat.feature.main.MainActivity;
import com.base.chat.feature.search.curr.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * Global search: an empty keyword shows nothing, a keyword shows the matching friend and groups
 * with the keyword marked, "more" opens the groups page, a keyword without a match the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MiscTestBase {

    @Test
    public void searchFriendsAndGroups() throws Exception {
        User me = new User("finder");
        User pal = new User("pal");
        // The request goes from pal to me, so me is the one who deals with it; the returned apply
        // id links the two calls.
        int apply = pal.call("chat/friendApply", "touid", String.valueOf(me.id), "greet", "hi").getAsJsonObject().get("id").getAsInt();
        me.call("chat/dealApply", "applyid", String.valueOf(apply), "remarkname", "");
        // Four matching groups: the summary page is checked for the first group and the "more"
        // entry, and the groups page for the fourth.
        for (int i = 1; i <= 4; i++) {
            // uidList holds only me's id, so me is the only member.
            me.call("chat/createGroup", "name", "pal群" + i, "uidList", String.valueOf(me.id));
        }

        Driver driver = login(me);
        driver.click("发现");
        driver.click("iv_search");
        assertTrue(driver.current() instanceof SearchActivity);
        driver.type("et_input", "");
        assertFalse(driver.screen().contains("好友"));

        driver.type("et_input", "pal");
        driver.settle(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains(pal.name) && screen.contains("pal群1") && screen.contains("更多"));
        TextView name = (TextView) driver.find("tv_name");
        assertEquals(pal.name, name.getText().toString());
        // Exactly one colored span must mark the keyword inside the friend's name.
        ForegroundColorSpan[] marks = ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        driver.type("et_input", "nobody" + serial);
        driver.settle(1500);
        assertTrue(driver.screen().contains("没有找到相关结果"));
        // The keyword is typed again so results, and with them ll_more, are back before the click.
        driver.type("et_input", "pal");
        driver.settle(1500);

        driver.click("ll_more");
        driver.settle(1500);
        ViewPager pager = (ViewPager) driver.find("vp_searchPages");
        // Index 2 (pages count from zero) is the groups page that "more" opens.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(driver.screen().contains("pal群4"));

        driver.type("et_input", "nobody" + serial);
        driver.settle(1500);
        assertTrue(driver.screen().contains("没有找到相关结果"));
        // A single back leaves search straight for home.
        driver.back();
        assertTrue(driver.current() instanceof MainActivity);
    }
}
