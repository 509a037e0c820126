/*
 * Registry of Glide ResourceEncoders keyed by resource class. add appends an entry. getEncoder
 * returns the first entry in registration order whose class equals the requested class or is a
 * supertype of it, or null if none matches. Both registry methods are synchronized.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

public class ResourceEncoderRegistry {
    private final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
        entries.add(new ResourceEncoderEntry<>(resourceClass, encoder));
    }

    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> resourceClass) {
        // Order settles overlaps, so an encoder registered earlier for a supertype wins over a
        // later, more specific one.
        for (int i = 0, size = entries.size(); i < size; i++) {
            ResourceEncoderEntry<?> entry = entries.get(i);
            if (entry.handles(resourceClass)) {
                @SuppressWarnings("unchecked")
                ResourceEncoder<Z> result = (ResourceEncoder<Z>) entry.encoder;
                return result;
            }
        }
        return null;
    }

    public static final class ResourceEncoderEntry<T> {
        private final Class<T> resourceClass;
        final ResourceEncoder<T> encoder;

        public ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> resourceClass) {
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
