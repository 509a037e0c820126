package glide;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.ImageUrl;
import loader.LoaderRegistry;

import options.LoadOptions;

/**
 * Loads {@link InputStream}s from {@link Uri}s with http or https schemes.
 */
public class HttpUriLoader implements DataLoader<Uri, InputStream> {
    /**
     * Matching is exact and case-sensitive; a null scheme is not contained, so it is rejected.
     */
    public static final Set<String> HTTP_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final DataLoader<ImageUrl, InputStream> urlLoader;

    public HttpUriLoader(DataLoader<ImageUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }


    @Override
    public LoadRequest<InputStream> buildLoadData(Uri model, int width, int height, LoadOptions options) {
        // Only the Uri's string form is passed on. Caching and timeout then follow the ImageUrl
        // loader.
        return urlLoader.buildLoadData(
                new ImageUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        return HTTP_SCHEMES.contains(model.getScheme());
    }

    /**
     * Loads {@link InputStream}s from {@link Uri}s with http or https schemes.
     */
    public static class HttpUriLoaderFactory implements DataLoaderFactory<Uri, InputStream> {

        @Override
        public DataLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
            // Delegates to whichever ImageUrl-to-InputStream loader the registry provides.
            return new HttpUriLoader(multiFactory.loaderFor(ImageUrl.class, InputStream.class));
        }
    }
}
