/*
 * Turns an Android bitmap into the text of the barcode it holds, using ZXing. A static block fills
 * a set of decode-hint maps once, at class load. Each map names the formats to look for and asks
 * for TRY_HARDER and UTF-8 text. decodeText copies the bitmap's pixels into a luminance source and
 * tries HybridBinarizer first. If that throws, it retries the same source with
 * GlobalHistogramBinarizer. decodeText passes only allFormatHints; the other maps are public
 * constants that narrow the search when handed to a reader.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDecoder {

    /**
     * Every map here is a mutable EnumMap shared by all callers and filled once in the static
     * block. Each sets the same three keys and differs only in its POSSIBLE_FORMATS list.
     */
    public static final Map<DecodeHintType, Object> allFormatHints;
    public static final Map<DecodeHintType, Object> linearHints;
    public static final Map<DecodeHintType, Object> matrixHints;
    public static final Map<DecodeHintType, Object> qrHints;
    public static final Map<DecodeHintType, Object> code128Hints;

    public static final Map<DecodeHintType, Object> ean13Hints;
    public static final Map<DecodeHintType, Object> commonHints;

    static {
        // These seventeen formats include every one listed anywhere in this block, so
        // allFormatHints gives the widest search.
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.AZTEC);
        formats.add(BarcodeFormat.CODABAR);
        formats.add(BarcodeFormat.CODE_39);
        formats.add(BarcodeFormat.CODE_93);
        formats.add(BarcodeFormat.CODE_128);
        formats.add(BarcodeFormat.DATA_MATRIX);
        formats.add(BarcodeFormat.EAN_8);
        formats.add(BarcodeFormat.EAN_13);
        formats.add(BarcodeFormat.ITF);
        formats.add(BarcodeFormat.MAXICODE);
        formats.add(BarcodeFormat.PDF_417);
        formats.add(BarcodeFormat.QR_CODE);
        formats.add(BarcodeFormat.RSS_14);
        formats.add(BarcodeFormat.RSS_EXPANDED);
        formats.add(BarcodeFormat.UPC_A);
        formats.add(BarcodeFormat.UPC_E);
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION);

        allFormatHints = new EnumMap<>(DecodeHintType.class);
        allFormatHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        allFormatHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        allFormatHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        linearHints = new EnumMap<>(DecodeHintType.class);
        // Thirteen formats: the seventeen above minus AZTEC, DATA_MATRIX, MAXICODE and QR_CODE.
        // Those four are exactly matrixFormats, so the two lists split the full set between them.
        List<BarcodeFormat> linearFormats = new ArrayList<>();
        linearFormats.add(BarcodeFormat.CODABAR);
        linearFormats.add(BarcodeFormat.CODE_39);
        linearFormats.add(BarcodeFormat.CODE_93);
        linearFormats.add(BarcodeFormat.CODE_128);
        linearFormats.add(BarcodeFormat.EAN_8);
        linearFormats.add(BarcodeFormat.EAN_13);
        linearFormats.add(BarcodeFormat.ITF);
        linearFormats.add(BarcodeFormat.PDF_417);
        linearFormats.add(BarcodeFormat.RSS_14);
        linearFormats.add(BarcodeFormat.RSS_EXPANDED);
        linearFormats.add(BarcodeFormat.UPC_A);
        linearFormats.add(BarcodeFormat.UPC_E);
        linearFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        linearHints.put(DecodeHintType.POSSIBLE_FORMATS, linearFormats);
        linearHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        linearHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        matrixHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> matrixFormats = new ArrayList<>();
        matrixFormats.add(BarcodeFormat.AZTEC);
        matrixFormats.add(BarcodeFormat.DATA_MATRIX);
        matrixFormats.add(BarcodeFormat.MAXICODE);
        matrixFormats.add(BarcodeFormat.QR_CODE);
        matrixHints.put(DecodeHintType.POSSIBLE_FORMATS, matrixFormats);
        matrixHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        matrixHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrHints = new EnumMap<>(DecodeHintType.class);
        // The single-format maps hold an immutable singletonList, unlike the ArrayLists above.
        qrHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        code128Hints = new EnumMap<>(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        ean13Hints = new EnumMap<>(DecodeHintType.class);
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        commonHints = new EnumMap<>(DecodeHintType.class);
        // A four-format subset, QR_CODE plus three one-dimensional formats, leaving the reader
        // fewer formats to try than allFormatHints.
        List<BarcodeFormat> commonFormats = new ArrayList<>();
        commonFormats.add(BarcodeFormat.QR_CODE);
        commonFormats.add(BarcodeFormat.UPC_A);
        commonFormats.add(BarcodeFormat.EAN_13);
        commonFormats.add(BarcodeFormat.CODE_128);
        commonHints.put(DecodeHintType.POSSIBLE_FORMATS, commonFormats);
        commonHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        commonHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns the decoded text, or null when neither pass finds a code; exceptions are printed
     * rather than rethrown. A null bitmap also ends in null, since it fails before source is set.
     */
    public static String decodeText(Bitmap bitmap) {
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, so a 4000 by 3000 photo needs 12,000,000 ints, about 48 MB,
            // before decoding starts.
            int[] pixels = new int[width * height];
            // The stride equals the width, so rows are packed with no padding, as
            // RGBLuminanceSource expects.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            MultiFormatReader reader = new MultiFormatReader();
            // HybridBinarizer thresholds block by block, which copes with uneven light. When no
            // code is found, decode throws NotFoundException and control reaches the catch below.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = reader.decode(binaryBitmap, allFormatHints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            // Retry with the global histogram binarizer on the same pixels
            if (source != null) {
                try {
                    MultiFormatReader reader = new MultiFormatReader();
                    // GlobalHistogramBinarizer uses one threshold for the whole image.
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    return reader.decode(binaryBitmap, allFormatHints).getText();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return null;
    }
}
