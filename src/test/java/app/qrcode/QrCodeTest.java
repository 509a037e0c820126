package app.qrcode;

import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My QR code: empty content draws no code (QrScreensTest reads a drawn code back through the scanner). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    @Test
    public void emptyContentGivesNoCode() {
        assertNull(QrCodeEncoder.encodeQrWithLogo("", 300, Color.BLACK, Color.WHITE, null));
    }
}
