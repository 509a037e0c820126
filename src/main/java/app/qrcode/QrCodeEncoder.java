/*
 * Renders text as a square QR code bitmap in two chosen colours and can stamp a logo on its
 * centre. encodeQrWithLogo gets a bit matrix from ZXing using encodeHints and paints each module
 * into an ARGB pixel array. It then passes the bitmap to overlayLogo, which returns it unchanged
 * when the logo is null.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeEncoder {

    public static final Map<EncodeHintType, Object> encodeHints = new EnumMap<>(EncodeHintType.class);

    static {
        encodeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets a reader rebuild about 30% of damaged codewords, leaving room for a centred
        // logo. MARGIN 0 drops the quiet zone, so any border must come from the layout around the
        // image.
        encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        encodeHints.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * Returns null if encoding or drawing throws, for example when content is empty.
     */
    public static Bitmap encodeQrWithLogo(String content, int size, int foreColor, int backColor, Bitmap logo) {
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, encodeHints);

            int[] pixels = new int[size * size];
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // BitMatrix.get takes x then y, so col comes first. Pixels are row-major, so
                    // for a 300-pixel code, row 2, col 5 lands at index 605.
                    pixels[row * size + col] = matrix.get(col, row) ? foreColor : backColor;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return overlayLogo(bitmap, logo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }

        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // The logo is scaled to a fifth of the code's width, centred
        float scale = (qrWidth * 1.0f / 5f) / logoWidth;

        Bitmap result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred as it shrinks. For a 500-pixel code
            // and a 200-pixel logo, scale is 0.5, and the logo drawn at 150..350 lands at
            // 200..300.
            canvas.scale(scale, scale, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
