package com.base.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import java.time.Duration;

import com.base.chat.feature.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gateway.GatewayConfig;
import app.http3.HttpSettings;
import host.Driver;

/** In gateway mode the home screen without a login signs up a guest account by itself. */
@RunWith(RobolectricTestRunner.class)
public class AutoRegisterTest extends AccountTestBase {

    @After
    public void gatewayOff() {
        GatewayConfig.enabled = false;
    }

    @Test
    public void homeWithoutLoginRegistersAGuest() throws Exception {
        GatewayConfig.enabled = true;
        Driver driver = new Driver().launch();
        driver.settle(1000);
        assertTrue(TextUtils.isEmpty(HttpSettings.getToken()));
        MainActivity.start(driver.current());
        driver.settle(1000);
        // The home screen waits 3 s (on the looper's clock) before it signs up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);
        assertFalse(TextUtils.isEmpty(HttpSettings.getToken()));
    }
}
