/*
 * Stores transcoders keyed by source and target class and looks them up by assignability. A lookup
 * first short-circuits to the identity transcoder when the source type already is the target type.
 * Otherwise entries are scanned in registration order and the first match wins. Each public method
 * holds the registry's monitor, so lookups and registrations through these methods do not
 * interleave.
 */
package app.glide.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> zClass,
                                                                      @NonNull Class<R> rClass) {
        // 特殊处理 相等的类型 ，不需要进行转移，如zClass 和 rClass 都为Bitmap 等
        if (rClass.isAssignableFrom(zClass)) {
            // It won't change the resource. Unchecked cast should be safe.
            return (ResourceTranscoder<Z, R>) UnitTranscoder.getIdentity();
        }

        // The first match in registration order wins; for example, if Drawable to byte[] is
        // registered before BitmapDrawable to byte[], a BitmapDrawable request gets the Drawable
        // transcoder.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(zClass, rClass)) {
                // Generics can't be inferred from the arguments.
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // Nothing matched, so callers must register a transcoder before asking for this pair.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + zClass + " to " + rClass);
    }

    public synchronized <Z, R> List<Class<R>> getTranscoders(@NonNull Class<Z> zClass,
                                                             @NonNull Class<R> rClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // A type that is already assignable to the target class needs no registered transcoder.
        if (rClass.isAssignableFrom(zClass)) {
            transcodeClasses.add(rClass);
            return transcodeClasses;
        }

        // Adds rClass once for each matching entry, so two matching registrations give a list with
        // rClass twice, and no match gives an empty list.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(zClass, rClass)) {
                transcodeClasses.add(rClass);
            }
        }

        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> zClass,
            @NonNull Class<R> rClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        // Duplicates are kept and entries are never removed, so a later registration can't take
        // precedence over an earlier matching one.
        transcoders.add(new TranscoderEntry<>(zClass, rClass, transcoder));
    }

    public static final class TranscoderEntry<Z, R> {

        @NonNull public final Class<Z> fromClass;
        @NonNull public final Class<R> toClass;
        @NonNull public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(
                @NonNull Class<Z> fromClass,
                @NonNull Class<R> toClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // The stored source must be a supertype of the requested source, and the requested
            // target a supertype of the stored target; for example, an entry Drawable to byte[]
            // matches a request BitmapDrawable to byte[].
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
