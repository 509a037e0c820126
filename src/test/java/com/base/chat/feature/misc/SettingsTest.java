/*
 * After login, settings is opened from the Me tab. Two switches are flipped and their fields read
 * back from the server's user/curr. A 4 KB file is planted in the cache dir, then the cache is
 * cleared. In the device list the first row is deleted through the UI, and then the presenter is
 * asked directly to delete an id the server does not know.
 */
package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.settings.SettingsActivity;
import com.base.chat.feature.settings.deviceList.DeviceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import host.Driver;

/**
 * Settings: the switches show and change what the server keeps, clearing the cache empties it, and
 * the device list deletes a device; a device that is gone is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MiscTestBase {

    @Test
    public void switchesCacheDevices() throws Exception {
        User me = new User("settings");
        Driver driver = login(me);
        driver.click("我");
        driver.settle(1500);
        driver.click("设置");
        driver.settle(1000);
        SettingsActivity page = (SettingsActivity) driver.current();
        // Friend verification starts on, so a single click turns it off.
        assertTrue(((Checkable) driver.find("switch_verifyAddFriend")).isChecked());
        driver.click("switch_verifyAddFriend");
        driver.click("switch_msgRemind");
        driver.settle(1000);
        // Once the clicks settle, the server holds 2 for each of the two fields.
        assertEquals(2, me.curr().get("fdvalidtype").getAsInt());
        assertEquals(2, me.curr().get("msgremindflag").getAsInt());

        // The file goes into the same cache dir that clearing must empty, so the cache is not
        // empty beforehand.
        File junk = new File(page.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        driver.click("清理缓存");
        driver.click("确定");
        assertFalse(junk.exists());
        assertEquals("已完成清理", toast());

        driver.click("登录设备管理");
        driver.settle(1000);
        DeviceListActivity devices = (DeviceListActivity) driver.current();
        RecyclerView list = (RecyclerView) driver.find("authorizedRv");
        // The list starts with two devices; deleting the first must leave one.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.click("删除设备");
        driver.settle(1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // This bypasses the list and sends an id that matches no device, to get the server's
        // refusal shown as a toast.
        devices.presenter.deleteDevice("999999");
        driver.settle(1000);
        assertEquals("设备不存在", toast());
    }
}
