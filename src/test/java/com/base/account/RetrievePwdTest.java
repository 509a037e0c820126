/*
 * Walks the forgot-password flow from the login screen. It enters account and phone, passes the
 * picture check, and types a wrong and then a right SMS code. It then sets the new password on the
 * reset page and finishes with a login that must reach home.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.account.feature.login.LoginActivity;
import com.base.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.base.chat.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import retrievepwd.RetrievePwdResetFragment;

/** Forgot password: the phone's SMS code, checked, lets a new password be set and used. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdTest extends AccountTestBase {

    @Test
    public void resetPasswordBySmsCode() throws Exception {
        signUp("13800000005", "old-pw");
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.click("tv_forget_pwd");
        assertTrue(driver.current() instanceof RetrievePwdActivity);

        driver.type("et_account", "13800000005");
        // The account was signed up with this phone number as its login name, so the same number
        // goes in both fields.
        driver.type("et_phone", "13800000005");
        driver.click("btn_submit");
        driver.settle(1500);
        passCheck(driver);

        driver.type("et_code", "000000");
        driver.click("btn_submit");
        driver.settle(1500);
        // A made-up code is refused with 验证码错误 (wrong code).
        assertEquals("验证码错误", toast());

        driver.type("et_code", server.smsCode("13800000005"));
        driver.click("btn_submit");
        driver.settle(2000);
        // Only the code the server recorded for this number leads on to the reset page.
        assertTrue(shows(driver, RetrievePwdResetFragment.class));

        driver.type("et_password", "new-pw");
        driver.type("et_confirm_password", "new-pw");
        driver.click("btn_submit");
        driver.settle(2000);
        // Setting the password returns to LoginActivity, where logging in with new-pw must then
        // open home.
        assertTrue(driver.current() instanceof LoginActivity);

        driver.type("et_account", "13800000005");
        driver.type("et_password", "new-pw");
        driver.click("btn_ok");
        driver.settle(3000);
        assertTrue(driver.current() instanceof MainActivity);
    }
}
