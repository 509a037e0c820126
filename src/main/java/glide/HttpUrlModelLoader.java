package glide;

import fetch.HttpStreamFetcher;

import java.io.InputStream;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.ImageUrl;
import loader.LoaderRegistry;
import loader.UrlCache;

import options.LoadOptions;
import options.OptionKey;

/**
 * A wrapper which delegates URLs to HttpStreamFetcher.
 */
public class HttpUrlModelLoader implements DataLoader<ImageUrl, InputStream> {
    /**
     * A timeout used when we load data.
     */
    public static final OptionKey<Integer> TIMEOUT = OptionKey.withDefault("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    /**
     * May be null, in which case equal URLs are not deduplicated.
     */
    public final UrlCache<ImageUrl, ImageUrl> modelCache;

    public HttpUrlModelLoader(UrlCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadRequest<InputStream> buildLoadData(ImageUrl model, int width, int height, LoadOptions options) {
        // Reuse an equal URL already in the cache, else cache this one.
        UrlCache<ImageUrl, ImageUrl> localCache = modelCache;
        if (localCache != null) {
            // Width and height are always 0, so the entry depends on the URL alone. Later loads of
            // an equal URL reuse the first cached instance.
            ImageUrl cached = localCache.get(model, 0, 0);
            if (cached == null) {
                localCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }
        // 2500 unless the options set another value.
        int timeout = options.get(TIMEOUT);
        return new LoadRequest<>(
                model,
                new HttpStreamFetcher(model, timeout));
    }

    @Override
    public boolean handles(ImageUrl model) {
        // Accepts every URL.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from URLs.
     */
    public static class HttpUrlModelLoaderFactory implements DataLoaderFactory<ImageUrl, InputStream> {
        /**
         * One cache per factory, shared by every loader it builds.
         */
        public final UrlCache<ImageUrl, ImageUrl> cache = new UrlCache<>(500L);

        @Override
        public DataLoader<ImageUrl, InputStream> build(LoaderRegistry multiFactory) {
            return new HttpUrlModelLoader(cache);
        }
    }
}
