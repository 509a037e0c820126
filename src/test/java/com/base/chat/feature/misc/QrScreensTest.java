/*
 * The test builds everything it needs over HTTP, logs in through MiscTestBase.login (which binds a
 * phone first), and then drives two screens. On My QR code it decodes the shown bitmap with
 * BarcodeDecoder and checks the invite code against the server's user/curr before and after a
 * change. On the scanner it skips the album and calls onActivityResult itself, with an Intent made
 * by picture. Native graphics mode gives the bitmaps real pixels, so codes can be encoded,
 * compressed to PNG and decoded.
 */
package com.base.chat.feature.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.qrcode.BarcodeDecoder;
import app.qrcode.QrCodeEncoder;
import host.Driver;

/**
 * My QR code shows a code the scanner reads back as me, and a new invite code replaces the old
 * one; the scanner opens the user of a code picked from the album, and says so when a picture
 * holds no code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScreensTest extends MiscTestBase {

    @Test
    public void myCodeAndScanner() throws Exception {
        User me = new User("qr");
        User other = new User("scanned");
        Driver driver = login(me);
        driver.click("我");
        driver.settle(1500);
        driver.click("iv_qrcode");
        driver.settle(1000);
        // The casts hold only while the image view holds a BitmapDrawable; any other drawable
        // fails here with a ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) driver.find("qr_code_image")).getDrawable()).getBitmap();
        assertEquals("uid:" + me.id, BarcodeDecoder.decodeText(qr));
        // The invite code is read from the server, so the screen check below compares against what
        // the server keeps.
        String code = me.curr().get("invitecode").getAsString();
        assertTrue(driver.screen(), driver.screen().contains("邀请码：" + code));
        driver.click("更换邀请码");
        driver.click("更换+复制");
        driver.settle(1000);
        String changed = me.curr().get("invitecode").getAsString();
        // A changed code proves the server issued a new one; the screen must then show that new
        // value.
        assertNotEquals(code, changed);
        assertTrue(driver.screen().contains("邀请码：" + changed));

        driver.back();
        driver.click("发现");
        driver.click("+");
        driver.click("扫一扫");
        assertTrue(driver.current() instanceof QRCodeDecoderActivity);
        QRCodeDecoderActivity scanner = (QRCodeDecoderActivity) driver.current();
        // This plays back an album pick with request code 2001. A blank 300x300 bitmap holds no
        // code, so the scanner stays open and shows its message.
        scanner.onActivityResult(2001, Activity.RESULT_OK, picture(scanner, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertTrue(driver.screen().contains("未识别到二维码"));
        // A 300-pixel code, black on white with no logo, carrying the other user's id in the same
        // "uid:" form that My QR code decodes to.
        Bitmap code2 = QrCodeEncoder.encodeQrWithLogo("uid:" + other.id, 300, Color.BLACK, Color.WHITE, null);
        scanner.onActivityResult(2001, Activity.RESULT_OK, picture(scanner, code2));
        driver.settle(1000);
        assertTrue(driver.current() instanceof UserDetailActivity);
    }

    /**
     * Writes the bitmap as a lossless PNG (PNG ignores the quality of 100) to a temp file in the
     * cache dir, and returns an Intent whose data is the file's Uri. Closing the stream before
     * returning makes sure the file is complete.
     */
    static Intent picture(Activity activity, Bitmap bitmap) throws Exception {
        File file = File.createTempFile("album", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }
}
