package app.glide.transcode;

import androidx.annotation.NonNull;

import app.bytes.ByteArrayResource;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/**
 * A {@link ResourceTranscoder} that converts the drawable's buffer into {@code byte[]}s.
 */
public class GifBytesTranscoder implements ResourceTranscoder<ie.c_2, byte[]> {
    /**
     * Bytes come from the buffer returned by c(); the input resource is not recycled here.
     */
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<ie.c_2> toTranscode, wd.g_2 options) {
        ie.c_2 drawable = toTranscode.get();
        ByteBuffer byteBuffer = drawable.c();
        return new ByteArrayResource(re.a_2.d(byteBuffer));
    }
}
