/*
 * Serves MediaStore video URIs from the platform video thumbnail store. A request qualifies only
 * when it is thumbnail-sized and its VideoDecoder.TARGET_FRAME value is -1. Otherwise it yields no
 * load data and leaves the request to other Glide loaders. As in LocalUriLoader, the factory
 * passes its Context and the loader keeps that context's application context.
 */
package glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for MediaStore {@link Uri}s.
 */
public class MediaStoreUriLoader implements ModelLoader<Uri, InputStream> {
    public final android.content.Context context;

    /**
     * The factory for creating MediaStoreUriLoader.
     */
    public static class MediaStoreUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaStoreUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }

    public MediaStoreUriLoader(Context context) {
        // Keeping the application context stops the loader from holding the Context passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both checks must pass. A thumbnail-sized request with TARGET_FRAME set to 1000 still
        // gets null.
        boolean inMediaStore =
                MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSizeRequested(options);
        // The key is the URI alone, so the cached frame does not vary with the requested size.
        return inMediaStore ? new LoadData<>(
                new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri)) : null;
    }

    public final boolean isOriginalSizeRequested(Options options) {
        // True only when the option under VideoDecoder.TARGET_FRAME is present and exactly -1.
        Long result = options.get(VideoDecoder.TARGET_FRAME);
        // The null check comes first so the Long is never unboxed when it is absent.
        return result != null && result == -1;
    }

    @Override
    public boolean handles(Uri model) {
        // Unlike LocalUriLoader, acceptance here is decided by isMediaStoreVideoUri.
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }
}
