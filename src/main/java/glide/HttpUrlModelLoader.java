/*
 * Turns GlideUrl models into Glide load requests fetched by HttpUrlFetcher, with a timeout read
 * from the request options. Loaders built by one factory share that factory's ModelCache, so equal
 * URLs resolve to the first GlideUrl instance stored.
 */
package glide;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Option;

/**
 * A wrapper which delegates URLs to HttpUrlFetcher.
 */
public class HttpUrlModelLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * A timeout used when we load data.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    /**
     * May be null, in which case each model is used as it was given.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlModelLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse an equal URL already in the cache, else cache this one.
        ModelCache<GlideUrl, GlideUrl> localCache = modelCache;
        if (localCache != null) {
            // Width and height are fixed at 0 so the cache entry depends only on the URL, not the
            // size asked for.
            GlideUrl cached = localCache.get(model, 0, 0);
            if (cached == null) {
                localCache.put(model, 0, 0, model);
            } else {
                model = cached;
            }
        }
        // Uses the option default of 2500 when the request did not set TIMEOUT; HttpUrlFetcher
        // reads it in milliseconds.
        int timeout = options.get(TIMEOUT);
        // The model itself is the source key, so equal URLs share cache entries whatever size is
        // requested.
        return new LoadData<>(
                model,
                new HttpUrlFetcher(model, timeout));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted, and no scheme check is made here.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from URLs.
     */
    public static class HttpUrlModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Holds up to 500 entries and lives as long as the factory, shared by each loader it
         * builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlModelLoader(cache);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }
}
