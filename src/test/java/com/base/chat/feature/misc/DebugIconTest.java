package com.base.chat.feature.misc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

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
        // as in a new process: the tests before may have left the shared icon on an activity of theirs
        if (DebugIcon.getInstance().getParent() != null) {
            ((ViewGroup) DebugIcon.getInstance().getParent()).removeView(DebugIcon.getInstance());
        }
        Driver driver = login(new User("debug"));
        assertSame(driver.current().findViewById(android.R.id.content), DebugIcon.getInstance().getParent());
        // The icon is made once per process, with the app of the first test in this JVM: its tap is played
        // on a view of this test's app.
        shadowOf(DebugIcon.getInstance()).getOnClickListener().onClick(new View(driver.current()));
        driver.settle(500);
        assertTrue(driver.current() instanceof TestActivity);
        assertTrue(driver.screen(), driver.screen().contains(base));
    }
}
