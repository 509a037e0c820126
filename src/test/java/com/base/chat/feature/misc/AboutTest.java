/*
 * Checks the about screen's version row and agreement link for a logged-in user. The installed
 * version is set to match the server's latest, so the row says it is current. The server's latest
 * is then raised, so the row hints at the newer one and its update dialog is dismissed. The
 * agreement row opens the browser screen at the server's agreement page.
 */
package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.chat.feature.aboutapp.AboutAppActivity;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * About: the newest version is said to be installed; a newer one on the server is hinted and its
 * update dialog can be put off; the agreement opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends MiscTestBase {

    @Test
    public void versionAndAgreement() throws Exception {
        User me = new User("about");
        Driver driver = login(me);
        // Robolectric's package manager shadow sets the installed version name to 1.0, equal to
        // the server's latest, so the first check says it is current.
        shadowOf(driver.app.getPackageManager()).getInternalMutablePackageInfo(driver.app.getPackageName()).versionName = "1.0";
        driver.click("我");
        driver.settle(1500);
        driver.click("设置");
        driver.click("版本信息");
        driver.settle(1000);
        assertTrue(driver.current() instanceof AboutAppActivity);
        driver.click("rl_version");
        driver.settle(1000);
        assertEquals("当前已是最新版本", toast());

        // The server's latest is raised for this block only; finally restores 1.0 even when an
        // assert fails, so later tests see the usual version.
        server.state.latestVersion = "2.0";
        try {
            // Leaving and reopening the about screen makes it read the versions again and show the
            // hint.
            driver.back();
            driver.click("版本信息");
            driver.settle(1000);
            assertTrue(driver.screen(), driver.screen().contains("(有新版本 V2.0)"));
            driver.click("rl_version");
            driver.settle(1000);
            assertTrue(driver.screen(), driver.screen().contains("发现新版本v2.0"));
            // Putting off the update closes the dialog and leaves the about screen in front for
            // the agreement row.
            driver.click("以后再说");
        } finally {
            server.state.latestVersion = "1.0";
        }

        driver.click("rl_serviceItem");
        assertTrue(driver.current() instanceof TmdBrowserActivity);
        // base is the test server's root, so the browser must get the agreement page on that
        // server.
        assertEquals(base + "/appinsert/useragreement.html", driver.current().getIntent().getStringExtra("KEY_URL"));
    }
}
