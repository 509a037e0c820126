/*
 * Deletes an account from the Me tab's account settings. The user must tick the notice checkbox
 * and fill the SMS code form, and the deletion is then checked on the server's records.
 */
package com.base.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.account.feature.unregister.UnregisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import form.EditFormViewModel;
import host.Driver;

/** Deleting the account: the notice must be accepted, then the phone's SMS code confirms it. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterTest extends AccountTestBase {

    @Test
    public void unregisterAfterNoticeAndSmsCode() throws Exception {
        signUp("13800000008", "pw8");
        Driver driver = loginAs("13800000008", "pw8");
        openAccount(driver);
        driver.click("row_unregister");
        driver.settle(1000);
        assertTrue(driver.current() instanceof UnregisterActivity);

        driver.click("btn_submit");
        // Submitting before ticking cb_agree only shows 请先阅读并同意注销须知 (read and accept the deletion
        // notice first).
        assertEquals("请先阅读并同意注销须知", toast());
        driver.click("cb_agree");
        driver.click("btn_submit");
        driver.settle(1500);
        assertTrue(shows(driver, EditFormViewModel.class));

        driver.click("tv_send_code");
        driver.settle(1500);
        passCheck(driver);
        driver.type("et_code", server.smsCode("13800000008"));
        driver.click("btn_submit");
        driver.settle(2000);
        // 账号已注销 (account deleted) is the toast expected once the server accepts the code.
        assertEquals("账号已注销", toast());
        // user() skips records with status 2, so null means no active user with this login name is
        // left on the server.
        assertNull(user("13800000008"));
    }
}
