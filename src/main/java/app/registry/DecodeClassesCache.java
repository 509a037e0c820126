package app.registry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import re.i_2;

public class DecodeClassesCache {
    private final AtomicReference<i_2> keyRef = new AtomicReference<>();
    private final n.a_2<i_2, List<Class<?>>> cache = new n.a_2<>();

    public List<Class<?>> getDecodeClasses(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        List<Class<?>> decodeClasses;
        // This uses the same pooled-key pattern as DecodePathCache. At most one caller takes the
        // key, and it goes back only after the lookup.
        i_2 key = keyRef.getAndSet(null);
        if (key == null) {
            key = new i_2(dataClass, resourceClass, transcodeClass);
        } else {
            key.a(dataClass, resourceClass, transcodeClass);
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
            // A new key is stored because later lookups overwrite the pooled one. A null list is
            // stored as it is.
            cache.put(new i_2(dataClass, resourceClass, transcodeClass), decodeClasses);
        }
    }
}
