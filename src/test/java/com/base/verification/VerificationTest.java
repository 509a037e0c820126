/*
 * Starts the verification module's test activity by class name, without any server. It opens the
 * digit check, first enters a code certain to differ from the one shown, and then enters the code
 * shown after the error. The dialog is expected to close.
 */
package com.base.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Driver;

/** The verification module's own screen, started by name: its digit check refuses a wrong answer (with a new code) and passes the shown one. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Test
    public void digitCheckPassesTheShownCode() {
        Driver driver = new Driver();
        driver.start(TestVerificationActivity.class.getName());
        assertTrue(driver.current() instanceof TestVerificationActivity);

        driver.click("数字验证");
        String code = ((TextView) driver.find("verify_code_text")).getText().toString();
        // 1111 is typed only when the shown code is 0000, so the first answer is always wrong.
        driver.type("verify_input", code.equals("0000") ? "1111" : "0000");
        driver.click("verify_ok");
        assertEquals("验证码错误，请重新输入", ((TextView) driver.find("verify_error")).getText().toString());

        // The code is read from the screen again rather than reused, because the one shown may
        // have changed since.
        driver.type("verify_input", ((TextView) driver.find("verify_code_text")).getText().toString());
        driver.click("verify_ok");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
