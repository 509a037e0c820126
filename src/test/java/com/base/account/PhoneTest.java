/*
 * Covers two flows checked against the server's user records. A user signed up without a phone is
 * sent to BindPhoneActivity after login, and an account's phone is changed through
 * ModifyPhoneActivity's pager. Each SMS step sends a code, passes the picture check, and then
 * types either a made-up code or the one the server recorded.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.account.feature.account.AccountActivity;
import com.base.account.feature.bind_phone.BindPhoneActivity;
import com.base.account.feature.phone_modify.ModifyPhoneActivity;
import com.base.chat.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** The phone of an account: bound when asked for after login, then changed in three steps. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest extends AccountTestBase {

    @Test
    public void meTabMakesAUserWithoutPhoneBindOne() throws Exception {
        // The login name "carol" is not a phone number, and the test expects login to lead to the
        // bind screen.
        signUp("carol", "pw6");
        Driver driver = loginAs("carol", "pw6");
        assertTrue(driver.current() instanceof BindPhoneActivity);

        driver.type("et_phone", "13800000006");
        driver.click("tv_send_code");
        driver.settle(1500);
        passCheck(driver);
        driver.type("et_code", "000000");
        driver.type("et_password", "pw6");
        driver.click("btn_submit");
        driver.settle(1500);
        // 验证码错误 (wrong code) is the toast expected for the made-up 000000.
        assertEquals("验证码错误", toast());

        driver.type("et_code", server.smsCode("13800000006"));
        driver.click("btn_submit");
        driver.settle(2000);
        // The bound phone is checked on the server's record for carol, which user() finds by login
        // name.
        assertEquals("13800000006", user("carol").phone);
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void changePhoneConfirmsTheOldThenBindsTheNew() throws Exception {
        signUp("13800000007", "pw7");
        Driver driver = loginAs("13800000007", "pw7");
        openAccount(driver);
        assertTrue(driver.current() instanceof AccountActivity);
        driver.click("row_phone");
        driver.settle(1500);
        assertTrue(driver.current() instanceof ModifyPhoneActivity);

        driver.click("btn_send_code");
        driver.settle(1500);
        passCheck(driver);
        driver.type("et_code", server.smsCode("13800000007"));
        driver.click("btn_confirm");
        driver.settle(1500);
        ModifyPhoneActivity screen = (ModifyPhoneActivity) driver.current();
        // Page 1 of the pager is the new-phone step, reached once the old phone's code is
        // confirmed. Page 2 follows the new phone's submit.
        assertEquals(1, screen.binding.mViewPager.getCurrentItem());

        driver.type("et_new_phone", "13800000017");
        driver.click("tv_new_send_code");
        driver.settle(1500);
        passCheck(driver);
        driver.type("et_new_code", server.smsCode("13800000017"));
        driver.type("et_new_password", "pw7");
        driver.click("btn_new_submit");
        driver.settle(2000);
        assertEquals(2, screen.binding.mViewPager.getCurrentItem());
        // The account keeps its login name 13800000007 while its phone becomes 13800000017.
        assertEquals("13800000017", user("13800000007").phone);
    }
}
