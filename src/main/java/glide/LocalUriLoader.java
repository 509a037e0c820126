package glide;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import key.UriKey;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.LoaderRegistry;

import media.UriChecks;
import media.UriFetchers;

import options.LoadOptions;

/**
 * Loads {@link InputStream}s for local {@link Uri}s.
 */
public  class LocalUriLoader implements DataLoader<Uri, InputStream> {

    /**
     * The factory for creating LocalUriLoader.
     */
    public static class LocalUriLoaderFactory implements DataLoaderFactory<Uri, InputStream> {


        public final Context context;

        /**
         * The context given here is passed to each loader, which keeps only its application
         * context.
         */
        public LocalUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            return new LocalUriLoader(context);
        }

    }

    public final Context context;

    public LocalUriLoader(Context context) {
        // The application context is kept so the loader never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadRequest<InputStream>
    buildLoadData(Uri uri, int width, int height, LoadOptions options) {
        // Sizes that UriChecks rejects get no request at all.
        if (!UriChecks.isSizeSupported(width, height)) {
            return null;
        }
        // The key is built from the uri alone, so width and height do not change it.
        return new LoadRequest<>(
                new UriKey(uri), UriFetchers.localFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return UriChecks.isLocalUri(uri);
    }

}
