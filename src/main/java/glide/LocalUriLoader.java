/*
 * Serves MediaStore image URIs from the platform thumbnail store through Glide's ThumbFetcher, but
 * only for thumbnail-sized requests. The factory keeps the Context it is given, and each loader it
 * builds keeps that context's application context.
 */
package glide;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.load.Options;

/**
 * Loads {@link InputStream}s for local {@link Uri}s.
 */
public  class LocalUriLoader implements ModelLoader<Uri, InputStream> {

    /**
     * The factory for creating LocalUriLoader.
     */
    public static class LocalUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {


        public final Context context;

        public LocalUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader(context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }

    }

    public final Context context;

    public LocalUriLoader(Context context) {
        // Holding the application context keeps a long-lived loader from keeping the Context
        // passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<InputStream>
    buildLoadData(Uri uri, int width, int height, Options options) {
        // Sizes that MediaStoreUtil rejects get no request at all.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            // Null tells Glide this loader has nothing for the request, so other registered
            // loaders for the Uri can try. Sizes above the thumbnail limit therefore never use
            // this path.
            return null;
        }
        // The key is the URI alone, so a cached thumbnail does not vary with the size requested.
        return new LoadData<>(
                new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Only MediaStore image URIs are accepted here; other URIs go to other loaders.
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

}
