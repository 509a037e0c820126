/*
 * Wraps a bitmap resource as a drawable resource bound to the given Resources. It uses Glide's
 * lazy wrapper, so the drawable is built only when requested.
 */
package app.glide.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Fails fast on null, so transcode never runs without Resources.
        this.resources =  com.bumptech.glide.util.Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, com.bumptech.glide.load.Options options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
