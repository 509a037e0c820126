/*
 * Signs up a user whom the server marks for two-step login, then logs in. A wrong authenticator
 * code must be refused, and the current TOTP code from the user's secret must get through.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.account.feature.googleauth.GoogleAuthActivity;
import com.base.chat.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** A user with Google two-step login (named in the server's chat.google setting) is asked for the authenticator's code after the password. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthTest extends AccountTestBase {

    @Test
    public void googleCodeIsCheckedAfterThePassword() throws Exception {
        // The property is set only while this user signs up and is cleared right after, so users
        // created by other tests are not marked.
        System.setProperty("chat.google", "13800000003");
        signUp("13800000003", "pw3");
        System.clearProperty("chat.google");
        Driver driver = loginAs("13800000003", "pw3");
        assertTrue(driver.current() instanceof GoogleAuthActivity);

        driver.type("et_google_code", "000000");
        driver.click("btn_google_submit");
        driver.settle(2000);
        assertEquals("谷歌验证码错误", toast());

        // totp derives the code for the current 30-second step from the secret that the server
        // holds for this user.
        driver.type("et_google_code", totp(user("13800000003").googleSecret));
        driver.click("btn_google_submit");
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);
    }
}
