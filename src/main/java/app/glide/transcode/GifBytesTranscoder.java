/*
 * Extracts the raw data of a GIF drawable as a byte array by copying the drawable's backing
 * buffer. The source resource is left untouched.
 */
package app.glide.transcode;

import androidx.annotation.NonNull;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/**
 * A {@link ResourceTranscoder} that converts the drawable's buffer into {@code byte[]}s.
 */
public class GifBytesTranscoder implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode, com.bumptech.glide.load.Options options) {
        com.bumptech.glide.load.resource.gif.GifDrawable drawable = toTranscode.get();
        // This is the GIF's encoded data held by the drawable, not decoded frames.
        ByteBuffer byteBuffer = drawable.getBuffer();
        return new ByteArrayResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
    }
}
