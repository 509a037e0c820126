/*
 * Opens registration from the login screen and submits once without accepting the agreement, which
 * must only show a toast. It then registers and submits the email step to return to login.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.base.account.feature.login.LoginActivity;
import com.base.account.feature.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import register.BindEmailFragment;

/** Signing up from the login screen: the agreement must be accepted; then back to log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerNeedsTheAgreementThenLeadsToLogin() throws Exception {
        Driver driver = new Driver().launch();
        driver.settle(1500);
        driver.click("tv_top_right");
        assertTrue(driver.current() instanceof RegisterActivity);

        driver.type("et_account", "bob");
        driver.type("et_nick", "Bob");
        driver.type("et_password", "pw1");
        driver.click("btn_submit");
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());

        driver.click("protocol_toggle");
        driver.click("btn_submit");
        driver.settle(2000);
        // After a successful sign-up the flow moves on to BindEmailFragment instead of leaving the
        // screen.
        assertTrue(shows(driver, BindEmailFragment.class));

        // Submitting the email page as it is returns to LoginActivity, with the new login name
        // filled in.
        driver.click("btn_submit");
        driver.settle(500);
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals("bob", ((EditText) driver.find("et_account")).getText().toString());
    }
}
