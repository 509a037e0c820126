package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.TextView;

import com.base.account.feature.account.AccountActivity;
import com.base.account.feature.login.LoginActivity;
import com.base.chat.TmdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http3.HttpSettings;
import host.Driver;

/** Account settings show the account's phone; logging out there ends the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void accountSettingsThenLogoutBackToLogin() throws Exception {
        signUp("13800000010", "pw10");
        Driver driver = loginAs("13800000010", "pw10");
        // Started again with the login saved, the app goes straight home.
        driver.restart();
        driver.settle(1500);
        openAccount(driver);
        assertTrue(driver.current() instanceof AccountActivity);
        assertEquals("13800000010", ((TextView) driver.find("tv_phone")).getText().toString());

        driver.click("tv_logout");
        driver.click("退出");
        driver.settle(3000);
        assertTrue(TextUtils.isEmpty(HttpSettings.getToken()));
        // The app relaunched without a new process starts from the splash: it must not go home.
        assertFalse(TmdApplication.isLoggedIn());
        assertTrue(driver.current() instanceof LoginActivity);
    }
}
