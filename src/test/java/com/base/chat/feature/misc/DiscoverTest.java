package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.chat.feature.browser.webview.TmdWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import session.DiscoverCache;

/**
 * The discover tab: the server's entries; an entry opens its page in the web screen and is kept as
 * the one opened last. The web screen's menu copies the page's link.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest extends MiscTestBase {

    @Test
    public void openEntry() throws Exception {
        Driver driver = login(new User("explorer"));
        driver.click("发现");
        driver.settle(1500);
        assertTrue(driver.screen(), driver.screen().contains("隐私政策"));

        driver.click("隐私政策");
        driver.settle(500);
        assertTrue(driver.current() instanceof TmdWebActivity);
        assertEquals(base + "/appinsert/privacy.html", driver.current().getIntent().getStringExtra("url_key"));
        assertEquals(2, DiscoverCache.getSelectedId());

        driver.click("iv_more");
        driver.click("复制链接");
        assertEquals("复制成功：" + base + "/appinsert/privacy.html", String.valueOf(Driver.toastText()));
    }
}
