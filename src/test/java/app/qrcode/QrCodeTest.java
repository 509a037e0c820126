package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My QR code and the scanner: the code that the QR screen draws is read back by the decoder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {
    @Test
    public void encodedQrDecodesToItsContent() {
        Bitmap qr = QrCodeEncoder.encodeQrWithLogo("user:10001", 300, Color.BLACK, Color.WHITE, null);
        assertEquals("user:10001", BarcodeDecoder.decodeText(qr));
    }

    @Test
    public void emptyContentGivesNoCode() {
        assertNull(QrCodeEncoder.encodeQrWithLogo("", 300, Color.BLACK, Color.WHITE, null));
    }
}
