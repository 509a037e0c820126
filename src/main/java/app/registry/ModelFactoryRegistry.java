/*
 * Registry of Glide ResourceDecoders grouped into named buckets. add2 appends a decoder to its
 * bucket, creating the bucket and adding it to the order on first use. getFactories and
 * getResourceClasses walk buckets in bucketOrder and entries in insertion order, keeping those
 * that handle the given classes. setBucketOrder puts the given names first and keeps older buckets
 * after them.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class ModelFactoryRegistry {

    private final List<String> bucketOrder = new ArrayList<>();
    /**
     * A bucket can be listed in bucketOrder without a map entry after setBucketOrder names it;
     * lookups skip such buckets.
     */
    private final Map<String, List<FactoryEntry<?, ?>>> buckets = new HashMap<>();


    public synchronized <T, R> void add2(String bucket, ResourceDecoder<T, R> factory, Class<T> dataClass, Class<R> resourceClass) {
        getBucket(bucket).add(
                new FactoryEntry<T, R>(dataClass, resourceClass, factory));
    }


    /**
     * Decoders come out in bucket order, then in insertion order within each bucket; the list is
     * empty when nothing matches.
     */
    public synchronized <T, R> List<ResourceDecoder<T, R>> getFactories(Class<T> dataClass, Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();

        for (String bucket : bucketOrder) {
            List<FactoryEntry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (FactoryEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)) {
                    @SuppressWarnings("unchecked")
                    FactoryEntry<T, R> typedEntry = (FactoryEntry<T, R>) entry;
                    result.add(typedEntry.factory);
                }
            }
        }
        return result;
    }

    private synchronized List<FactoryEntry<?, ?>> getBucket(String bucket) {
        if (!bucketOrder.contains(bucket)) {
            bucketOrder.add(bucket);
        }
        List<FactoryEntry<?, ?>> entries = buckets.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            buckets.put(bucket, entries);
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();

        for (String bucket : bucketOrder) {
            List<FactoryEntry<?, ?>> entries = buckets.get(bucket);
            if (entries == null) {
                continue;
            }
            for (FactoryEntry<?, ?> entry : entries) {
                if (entry.handles(dataClass, resourceClass)
                        && !result.contains((Class<R>) entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    public synchronized void setBucketOrder(List<String> buckets) {
        List<String> previousBucketOrder = new ArrayList<>(bucketOrder);
        bucketOrder.clear();
        for (String bucket : buckets) {
            bucketOrder.add(bucket);
        }
        for (String bucket : previousBucketOrder) {
            // Here buckets is the parameter list, not the map field. For example, an old order [a,
            // b, c] with new [c, x] gives [c, x, a, b].
            if (!buckets.contains(bucket)) {
                bucketOrder.add(bucket);
            }
        }
    }

    public static class FactoryEntry<T, R> {
        private final Class<T> dataClass;
        final Class<R> resourceClass;
        final ResourceDecoder<T, R> factory;

        public FactoryEntry(
                Class<T> dataClass,
                Class<R> resourceClass,
                ResourceDecoder<T, R> factory) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.factory = factory;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The data class must be the entry's class or a subclass of it, while the entry's
            // resource class must be the requested class or a subclass; for example, an entry for
            // Bitmap handles a request for Object.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
