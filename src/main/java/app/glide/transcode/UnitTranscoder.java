/*
 * Transcoder that returns its input resource unchanged. One shared instance serves every type
 * through an unchecked cast.
 */
package app.glide.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static<Z> ResourceTranscoder<Z, Z> getIdentity() {
        // The cast holds for any Z because transcode only returns what it receives.
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, com.bumptech.glide.load.Options options) {
        return toTranscode;
    }
}
