/*
 * Drives the app from launch through LoginActivity and SmsLoginActivity, using accounts signed up
 * directly on the server. After each step it checks the toast shown and which screen is current.
 * The settle calls give network replies and screen changes time to arrive before each check.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.account.feature.login.LoginActivity;
import com.base.account.feature.login_sms.SmsLoginActivity;
import com.base.chat.feature.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.register.VerifyCodeFragment;
import host.Driver;

/** Logging in from the app's start: with account and password, and with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginRefusesWrongPasswordThenOpensHome() throws Exception {
        signUp("13800000011", "secret1");
        Driver driver = new Driver().launch();
        driver.settle(1000);
        assertTrue(driver.current() instanceof LoginActivity);

        driver.type("et_account", "13800000011");
        driver.type("et_password", "nope");
        driver.click("btn_ok");
        driver.settle(2000);
        // 密码错误 (wrong password) is the toast expected here, and the app must stay on the login
        // screen.
        assertEquals("密码错误", toast());
        assertTrue(driver.current() instanceof LoginActivity);

        driver.type("et_password", "secret1");
        driver.click("btn_ok");
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);

        // The login is saved: the app started again goes from the splash straight home, four tabs.
        driver.restart();
        driver.settle(1500);
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(4, ((ViewPager) driver.find("viewPager")).getAdapter().getCount());
    }

    @Test
    public void smsLoginChecksTheCode() throws Exception {
        signUp("13800000001", "secret2");
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.click("tv_code_login");
        assertTrue(driver.current() instanceof SmsLoginActivity);

        driver.type("et_account", "13800000001");
        // Submitting the account first brings up the picture check, which passCheck answers before
        // the code page appears.
        driver.click("btn_submit");
        driver.settle(1500);
        passCheck(driver);
        assertTrue(shows(driver, VerifyCodeFragment.class));
        // The code can be sent again once the 60 s countdown has run (on the looper's clock).
        assertTrue(((TextView) driver.find("tv_resend")).getText().toString().startsWith("重新发送("));
        // Advancing the main looper's clock by the full 60 s lets the countdown finish without a
        // real wait. The label then reads 获取验证码 (get code) again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", ((TextView) driver.find("tv_resend")).getText().toString());

        // A made-up code keeps the user on the SMS screen. The code the server recorded for this
        // number then logs in.
        driver.type("et_code", "000000");
        driver.click("btn_submit");
        driver.settle(2000);
        assertTrue(driver.current() instanceof SmsLoginActivity);

        driver.type("et_code", server.smsCode("13800000001"));
        driver.click("btn_submit");
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);
    }
}
