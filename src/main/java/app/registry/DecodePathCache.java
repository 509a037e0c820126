package app.registry;

import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.engine.r_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import re.i_2;

public class DecodePathCache {

    private final n.a_2<i_2, r_2<?, ?, ?>> cache = new n.a_2<>();
    private final AtomicReference<i_2> keyRef = new AtomicReference<>();

    /**
     * The result may be EMPTY_PATH, which stands for a stored null; callers check it with
     * isEmptyPath.
     */
    public <Data, TResource, Transcode> r_2<Data, TResource, Transcode> getDecodePath(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        r_2<Data, TResource, Transcode> result;
        i_2 key = obtainKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            @SuppressWarnings("unchecked")
            r_2<Data, TResource, Transcode> tmp = (r_2<Data, TResource, Transcode>) cache.get(key);
            result = tmp;
        }
        // The key is handed back only after the lookup, so the next call can reuse it instead of
        // allocating a new one.
        keyRef.set(key);

        return result;
    }

    private i_2 obtainKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the pooled key to at most one caller. A concurrent caller gets
        // null and builds its own key.
        i_2 key = keyRef.getAndSet(null);
        if (key == null) {
            key = new i_2();
        }
        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyPath(r_2<?, ?, ?> o) {
        return EMPTY_PATH.equals(o);
    }

    public void putDecodePath(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            r_2<?, ?, ?> path) {
        // A new key is stored because later lookups overwrite the pooled one. A null path is
        // stored as EMPTY_PATH, so a stored value is never null.
        synchronized (cache) {
            cache.put(
                    new i_2(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_PATH : path);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final r_2<?, ?, ?> EMPTY_PATH =
            new r_2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new h_2(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new je.g_2<>(),
                                    null)),
                    null);

}
