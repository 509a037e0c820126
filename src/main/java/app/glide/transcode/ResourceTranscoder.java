package app.glide.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * Converts a resource of one type into a resource of another type.
 *
 * @param <Z> The type of the input resource to translate to an output resource.
 * @param <R> The type of the output resource returned from the translation.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Implementations may ignore options; DrawableTranscoder returns null for inputs it cannot
     * handle.
     */
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull com.bumptech.glide.load.Options options);
}
