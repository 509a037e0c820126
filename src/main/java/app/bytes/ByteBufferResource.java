/*
 * Lets Glide read a ByteBuffer again from its start; the nested factory wraps each buffer it is
 * given in a new rewinder.
 */
package app.bytes;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class ByteBufferResource implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferResource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Holds no resources of its own, so there is nothing to clean up.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Called through Buffer so the call links against the same method on every runtime
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public static class ByteBufferResourceFactory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferResource(data);
        }
    }
}
