/*
 * Finds an image's orientation or type by offering the same source to each ImageHeaderParser in
 * list order and keeping the first answer that is not the "unrecognised" value, which is -1 for
 * orientation and UNKNOWN for type. Each public entry point wraps its source (an InputStream, a
 * ByteBuffer or a ParcelFileDescriptorRewinder) in an f_2 or g_2 callback, and c or g then runs
 * that callback once per parser. Every callback puts its source back to the starting point
 * afterwards: streams are reset to a mark, the buffer's position is restored, and the descriptor
 * is rewound. Because of this, each parser reads from the same start no matter how far the
 * previous one read.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

    /**
     * Returns -1 for a null stream and also when no parser recognises the data. A stream without
     * mark support is wrapped in a buffered stream that takes its buffers from the pool.
     */
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // The possibly wrapped stream is copied into a final local so that the anonymous callback
        // can capture it.
        final InputStream inputStream2 = inputStream;
        // The 5242880-byte limit (5 MiB) is how far a parser can read while a later reset is still
        // guaranteed by the InputStream contract.
        inputStream2.mark(5242880);
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream2, byteArrayPool);
                } finally {
                    // The reset runs in finally, so the next parser and the caller both start from
                    // the mark even when getOrientation throws.
                    inputStream2.reset();
                }
            }
        });
    }

    /**
     * For each parser, a new buffered FileInputStream is built over the rewound descriptor, so
     * nothing is shared between attempts except the descriptor's position.
     */
    public static int b(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fileDescriptorProvider, final ArrayPool byteArrayPool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(fileDescriptorProvider.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getOrientation(inputStream, byteArrayPool);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The descriptor is rewound again after the stream closes, so the next parser
                    // or caller finds it at its start.
                    fileDescriptorProvider.rewindAndGet();
                }
            }
        });
    }

    /**
     * Stops at the first result that is not -1. For example, if three parsers would give -1, 6 and
     * 3, the result is 6 and the third parser is never asked. An empty list gives -1, and an
     * IOException from a parser ends the loop and propagates.
     */
    public static int c(List<ImageHeaderParser> list, f_2 orientationParser) throws IOException {
        int i = 0;
        int size = list.size();
        while (i < size) {
            int parse = orientationParser.a(list.get(i));
            if (parse == -1) {
                i++;
            } else {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Works like the orientation lookup but returns ImageType. A null stream or an unrecognised
     * format gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        final InputStream inputStream2 = inputStream;
        inputStream2.mark(5242880);
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    ImageHeaderParser.ImageType c = imageHeaderParser.getType(inputStream2);
                    return c;
                } finally {
                    inputStream2.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // The same buffer goes to every parser and its position is restored between them.
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                final int position = byteBuffer.position();
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    byteBuffer.position(position);
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder fileDescriptorProvider, final ArrayPool byteArrayPool) throws IOException {
        return g(list, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream inputStream = null;
                try {
                    inputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(fileDescriptorProvider.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return imageHeaderParser.getType(inputStream);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    fileDescriptorProvider.rewindAndGet();
                }
            }
        });
    }

    /**
     * Returns the first type other than UNKNOWN and skips the remaining parsers. An empty list, or
     * a list where every parser returns UNKNOWN, gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, g_2 typeParser) throws IOException {
        int i = 0;
        int size = list.size();
        while (i < size) {
            ImageHeaderParser.ImageType parse = typeParser.a(list.get(i));
            if (parse == ImageHeaderParser.ImageType.UNKNOWN) {
                i++;
            } else {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A single orientation attempt against one parser. Returning -1 makes c move on to the next
     * parser.
     */
    public interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * A single type attempt against one parser. Returning UNKNOWN makes g move on to the next
     * parser.
     */
    public interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
