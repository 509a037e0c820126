/*
 * Cache of decode-class lists keyed by the data, resource and transcode class triple, with reads
 * and writes locked on the map. Lookups reuse one spare MultiClassKey held in keyRef:
 * getAndSet(null) gives it to one thread at a time, a new key is made when none is spare, and the
 * key is put back after the lookup.
 */
package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class DecodeClassesCache {
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    private final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache = new androidx.collection.ArrayMap<>();

    public List<Class<?>> getDecodeClasses(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        List<Class<?>> decodeClasses;
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }
        synchronized (cache) {
            decodeClasses = cache.get(key);
        }
        keyRef.set(key);
        return decodeClasses;
    }

    public void putDecodeClasses(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            List<Class<?>> decodeClasses) {
        synchronized (cache) {
            // Stores a fresh key because the spare lookup key is overwritten by later lookups and
            // would change the stored entry's key.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decodeClasses);
        }
    }
}
