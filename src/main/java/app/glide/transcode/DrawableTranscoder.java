package app.glide.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceTranscoder} that converts {@link
 * android.graphics.drawable.Drawable}s into {@code byte[]}s.
 */
public final class DrawableTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Used only to wrap a BitmapDrawable's bitmap before handing it to bitmapTranscoder.
     */
    @NonNull
    public final zd.d_2 bitmapPool;
    @NonNull public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    @NonNull public final ResourceTranscoder<ie.c_2, byte[]> gifTranscoder;

    public DrawableTranscoder(@NonNull zd.d_2 bitmapPool,
                              @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                              @NonNull ResourceTranscoder<ie.c_2, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    /**
     * This cast is unchecked; call it only after the drawable has passed the ie.c_2 instanceof
     * test.
     */
    @SuppressWarnings("unchecked")
    public static Resource<ie.c_2> asGifResource(@NonNull Resource<Drawable> resource) {
        return (Resource<ie.c_2>) (Resource<?>) resource;
    }

    /**
     * Dispatches on the runtime drawable type. Order matters only if one class matches both tests,
     * in which case the BitmapDrawable branch wins.
     */
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, wd.g_2 options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapTranscoder.transcode(
                    com.bumptech.glide.load.resource.bitmap.f_2.d(bitmapDrawable.getBitmap(), bitmapPool), options);
        } else if (drawable instanceof ie.c_2) {
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        }
        // Other drawable types are not supported.
        return null;
    }
}
