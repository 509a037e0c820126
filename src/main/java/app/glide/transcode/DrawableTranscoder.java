/*
 * Converts a drawable resource to bytes by choosing a sub-transcoder from the drawable's runtime
 * type. A BitmapDrawable has its bitmap re-wrapped with the shared pool and passed to the bitmap
 * transcoder. A GIF drawable is passed as-is to the GIF transcoder. Any other drawable type yields
 * null instead of a resource, so callers must handle a null result.
 */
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
    @NonNull
    public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    /**
     * Encodes plain bitmaps, for example a BitmapCompressor.
     */
    @NonNull public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    @NonNull public final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder;

    public DrawableTranscoder(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
                              @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
                              @NonNull ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapBytesTranscoder;
        this.gifTranscoder = gifDrawableBytesTranscoder;
    }

    /**
     * This cast is unchecked; call it only after the drawable has passed the com.bumptech.glide.load.resource.gif.GifDrawable instanceof
     * test.
     */
    @SuppressWarnings("unchecked")
    public static Resource<com.bumptech.glide.load.resource.gif.GifDrawable> asGifResource(@NonNull Resource<Drawable> resource) {
        // Going through Resource<?> is needed because Java won't cast directly between the two
        // parameterized types.
        return (Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (Resource<?>) resource;
    }

    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, com.bumptech.glide.load.Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // The bitmap is wrapped in a fresh pooled resource so the bitmap transcoder can
            // recycle it into bitmapPool when it is done.
            return bitmapTranscoder.transcode(
                    com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool), options);
        } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        }
        // Other drawable types are not supported.
        return null;
    }
}
