package app.registry;

import java.util.ArrayList;
import java.util.List;

import wd.d_2;

/**
 * Encoders are matched by data class in registration order. The first entry whose class is the
 * requested class or one of its supertypes wins.
 */
public class DataEncoderRegistry {
    private final List<DataEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, d_2<T> encoder) {
        entries.add(new DataEncoderEntry<>(dataClass, encoder));
    }

    /**
     * Returns null when no entry matches. An earlier entry for a broad type such as Object hides
     * any later, narrower entries.
     */
    public synchronized <T> d_2<T> getEncoder(Class<T> dataClass) {
        for (DataEncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                @SuppressWarnings("unchecked")
                d_2<T> result = (d_2<T>) entry.encoder;
                return result;
            }
        }
        return null;
    }

    public static final class DataEncoderEntry<T> {
        private final Class<T> dataClass;
        final d_2<T> encoder;

        public DataEncoderEntry(Class<T> dataClass, d_2<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
