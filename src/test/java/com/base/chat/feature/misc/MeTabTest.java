package com.base.chat.feature.misc;

import static org.junit.Assert.assertTrue;

import com.base.account.feature.bind_phone.BindPhoneActivity;
import com.base.chat.feature.curr.detail.CurrDetailActivity;
import com.base.chat.feature.settings.SettingsActivity;
import com.oblaria.qrcode.feature.qrcode_my.MyQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;

/**
 * The Me tab: a user without a phone is sent to bind one; with a phone, nick and account show, and
 * the rows open my profile, my QR code and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MiscTestBase {

    @Test
    public void rows() throws Exception {
        User me = new User("me");
        me.call("user/updateNick", "nick", "小明");
        Driver driver = open(me);
        assertTrue(driver.screen(), driver.current() instanceof BindPhoneActivity);

        String phone = me.bindPhone();
        driver.restart().settle(3000);
        driver.click("我");
        driver.settle(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("小明") && screen.contains(phone));
        driver.click("个人资料");
        assertTrue(driver.current() instanceof CurrDetailActivity);
        driver.back();
        driver.click("iv_qrcode");
        assertTrue(driver.current() instanceof MyQRCodeActivity);
        driver.back();
        driver.click("设置");
        assertTrue(driver.current() instanceof SettingsActivity);
    }
}
