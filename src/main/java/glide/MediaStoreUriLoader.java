package glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import key.UriKey;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.LoaderRegistry;

import media.UriChecks;
import media.UriFetchers;

import options.LoadOptions;

/**
 * Loads {@link InputStream}s for MediaStore {@link Uri}s.
 */
public class MediaStoreUriLoader implements DataLoader<Uri, InputStream> {
    public final android.content.Context context;

    /**
     * The factory for creating MediaStoreUriLoader.
     */
    public static class MediaStoreUriLoaderFactory implements DataLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaStoreUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new MediaStoreUriLoader(context);
        }
    }

    public MediaStoreUriLoader(Context context) {
        // The application context is kept so the loader never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadRequest<InputStream> buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Both checks must pass; otherwise no request is built and null is returned.
        boolean inMediaStore =
                UriChecks.isSizeSupported(width, height) && isOriginalSizeRequested(options);
        return inMediaStore ? new LoadRequest<>(
                new UriKey(uri), UriFetchers.mediaStoreFetcher(context, uri)) : null;
    }

    public final boolean isOriginalSizeRequested(LoadOptions options) {
        // True only when the option under VideoDecoder.TARGET_FRAME is present and exactly -1.
        Long result = options.get(VideoDecoder.TARGET_FRAME);
        // The null check must come first, because comparing a null Long with -1 unboxes it and
        // throws NullPointerException.
        return result != null && result == -1;
    }

    @Override
    public boolean handles(Uri model) {
        // Unlike LocalUriLoader, acceptance here is decided by isMediaStoreUri.
        return UriChecks.isMediaStoreUri(model);
    }
}
