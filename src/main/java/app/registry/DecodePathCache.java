/*
 * Cache of Glide LoadPaths keyed by the data, resource and transcode class triple. getDecodePath
 * borrows a spare key from keyRef, or makes one, fills it with the triple, reads the map under its
 * lock, and hands the key back for reuse. putDecodePath stores under a new key, because the
 * borrowed key changes with each lookup. A null path is stored as EMPTY_PATH, so callers can tell
 * a cached "no path" (isEmptyPath true) from a triple not cached yet (getDecodePath returns null).
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class DecodePathCache {

    private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new androidx.collection.ArrayMap<>();
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getDecodePath(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            @SuppressWarnings("unchecked")
            LoadPath<Data, TResource, Transcode> tmp = (LoadPath<Data, TResource, Transcode>) cache.get(key);
            result = tmp;
        }
        keyRef.set(key);

        return result;
    }

    private MultiClassKey obtainKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) takes the spare key, so two threads never fill the same key at once.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(LoadPath<?, ?, ?> o) {
        return EMPTY_PATH.equals(o);
    }

    public void putDecodePath(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }

    /**
     * Placeholder path over Object with no decoders; it serves as the stored value for null paths
     * and is compared with equals in isEmptyPath.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final LoadPath<?, ?, ?> EMPTY_PATH =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new com.bumptech.glide.load.resource.transcode.UnitTranscoder<>(),
                                    null)),
                    null);

}
