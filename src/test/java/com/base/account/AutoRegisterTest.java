package com.base.account;

import static org.junit.Assert.assertEquals;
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
import app.socket.SocketState;
import host.Driver;
import im.ImClient;

/** In gateway mode the app opens its home screen without a login, which signs up a guest account by itself and connects. */
@RunWith(RobolectricTestRunner.class)
public class AutoRegisterTest extends AccountTestBase {

    @After
    public void gatewayOff() {
        GatewayConfig.enabled = false;
        ImClient.getInstance().stop();
    }

    @Test
    public void homeWithoutLoginRegistersAGuest() throws Exception {
        GatewayConfig.enabled = true;
        Driver driver = new Driver().launch();
        driver.settle(1000);
        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(TextUtils.isEmpty(HttpSettings.getToken()));
        // The home screen waits 3 s (on the looper's clock) before it signs up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);
        assertFalse(TextUtils.isEmpty(HttpSettings.getToken()));
        driver.settle(1000);
        assertEquals(SocketState.CONNECTED, ImClient.getInstance().getState());
    }
}
