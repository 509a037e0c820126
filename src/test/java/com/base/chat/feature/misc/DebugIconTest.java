package com.base.chat.feature.misc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.base.chat.test.TestActivity;
import com.base.chat.test.debug.DebugIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * In a debug build the debug icon floats over the screen in front, and opens the debug screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugIconTest extends MiscTestBase {

    @Test
    public void iconOpensDebugScreen() throws Exception {
        Driver driver = login(new User("debug"));
        assertSame(driver.current().findViewById(android.R.id.content), DebugIcon.getInstance().getParent());
        DebugIcon.getInstance().performClick();
        driver.settle(500);
        assertTrue(driver.current() instanceof TestActivity);
        assertTrue(driver.screen(), driver.screen().contains(base));
    }
}
