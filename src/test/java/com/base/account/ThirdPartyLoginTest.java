/*
 * Taps the first third-party sign-in button and expects the toast 该登录方式不可用 (this sign-in method is
 * unavailable).
 */
package com.base.account;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/** The login screen's other sign-in buttons report the sign-in platform's answer. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AccountTestBase {

    @Test
    public void platformButtonShowsThePlatformsAnswer() {
        Driver driver = new Driver().launch();
        driver.settle(1000);
        driver.click("iv_third_party_first");
        assertEquals("该登录方式不可用", toast());
    }
}
