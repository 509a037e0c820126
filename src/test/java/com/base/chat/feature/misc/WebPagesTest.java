package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.chat.feature.browser.TmdShareBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.share3.ShareBean;
import host.Driver;

/**
 * The browser with sharing: it opens its page, and its share action hands title and address to the
 * system's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends MiscTestBase {

    @Test
    public void shareBrowser() throws Exception {
        Driver driver = login(new User("web"));
        ShareBean bean = new ShareBean("隐私政策", "", base + "/appinsert/privacy.html", "");
        TmdShareBrowserActivity.start(driver.current(), bean);
        driver.settle(500);
        assertTrue(driver.current() instanceof TmdShareBrowserActivity);

        driver.find("iv_right").performClick();
        Intent chooser = shadowOf(driver.current()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("隐私政策", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(base + "/appinsert/privacy.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
