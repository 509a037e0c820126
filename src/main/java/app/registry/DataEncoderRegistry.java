/*
 * Registry of Glide Encoders keyed by data class. register appends an entry. getEncoder scans
 * entries in registration order and returns the first one whose class equals the requested class
 * or is a supertype of it, or null if none matches.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class DataEncoderRegistry {
    private final List<DataEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, Encoder<T> encoder) {
        entries.add(new DataEncoderEntry<>(dataClass, encoder));
    }

    public synchronized <T> Encoder<T> getEncoder(Class<T> dataClass) {
        for (DataEncoderEntry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                @SuppressWarnings("unchecked")
                Encoder<T> result = (Encoder<T>) entry.encoder;
                return result;
            }
        }
        return null;
    }

    public static final class DataEncoderEntry<T> {
        private final Class<T> dataClass;
        final Encoder<T> encoder;

        public DataEncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * For example, an entry for InputStream handles a request for FileInputStream.
         */
        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
