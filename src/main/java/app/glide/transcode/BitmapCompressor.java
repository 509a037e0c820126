/*
 * Turns a bitmap resource into encoded image bytes, with JPEG at quality 100 by default. The
 * format and quality are fixed per instance.
 */
package app.glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, com.bumptech.glide.load.Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compression must finish before recycle, because recycling releases the bitmap that
        // compress reads from.
        toTranscode.get().compress(format, quality, os);
        toTranscode.recycle();

        // The stream's whole buffer is copied out, so the returned resource holds the complete
        // encoded image.
        return new ByteArrayResource(os.toByteArray());
    }
}
