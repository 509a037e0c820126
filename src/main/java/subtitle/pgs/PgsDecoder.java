/*
 * Decodes one packet of bitmap subtitle data into Media3 cues. decode loads the bytes into
 * inputBuffer, swaps in inflated bytes when inflateIfNeeded finds compressed input, clears the
 * shared DecodeState, then calls decodeSegment repeatedly. Each segment is a type byte and a
 * two-byte size; palette, object and presentation segments fill DecodeState, and a type 128
 * segment turns the collected state into a bitmap Cue through buildCue and clears it. The buffers,
 * inflater and state are reused by every decode call rather than allocated per packet.
 */
package subtitle.pgs;

import android.graphics.Bitmap;

import androidx.media3.extractor.text.SubtitleDecoderException;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.SimpleSubtitleDecoder;
import androidx.media3.extractor.text.Subtitle;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsDecoder extends SimpleSubtitleDecoder {

    /**
     * Holds the packet being decoded; after inflation it is repointed at inflatedBuffer's data.
     */
    public final ParsableByteArray inputBuffer;
    /**
     * Target for Util.inflate; its array backs inputBuffer when inflation succeeds, so it is
     * overwritten by the next compressed packet.
     */
    public final ParsableByteArray inflatedBuffer;
    /**
     * Shared across segments within one packet; cleared at the start of decode and after each cue.
     */
    public final DecodeState state;

    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.inputBuffer = new ParsableByteArray();
        this.inflatedBuffer = new ParsableByteArray();
        this.state = new DecodeState();
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean resetSubtitle) throws SubtitleDecoderException {
        // size, not data.length, sets the limit, so trailing bytes in data are ignored.
        this.inputBuffer.reset(data, size);
        this.inflateIfNeeded(this.inputBuffer);
        // Clearing here means a cue can only be built from segments of this packet.
        this.state.reset();
        ArrayList cues = new ArrayList();

        // Segments are read until buffer.bytesLeft() drops below 3. A segment that yields no cue adds
        // nothing to the list.
        while (this.inputBuffer.bytesLeft() >= 3) {
            Cue cue = decodeSegment(this.inputBuffer, this.state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        // The returned list is read-only and is empty when no end segment produced a cue.
        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    public final void inflateIfNeeded(ParsableByteArray buffer) {
        // Inflation is only attempted when buffer.peekUnsignedByte() returns 120. If Util.inflate returns false, the
        // input buffer keeps its original bytes.
        if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 120) {
            // Created on the first compressed input and reused afterwards.
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }

            if (Util.inflate(buffer, this.inflatedBuffer, this.inflater)) {
                // inputBuffer now reads the inflated bytes from position 0 up to the inflated
                // limit.
                buffer.reset(this.inflatedBuffer.getData(), this.inflatedBuffer.limit());
            }
        }
    }

    /**
     * Reads one segment header of a type byte and a big-endian two-byte size, hands the payload to
     * the matching DecodeState parser, and returns a Cue only for type 128.
     */
    public static Cue decodeSegment(ParsableByteArray buffer, DecodeState state) {
        // limit() is taken before the header is read, so it bounds the whole segment.
        int position = buffer.limit();
        int segmentType = buffer.readUnsignedByte();
        int segmentSize = buffer.readUnsignedShort();
        // Example: a header read at position 10 with size 30 leaves the payload at 13, so the next
        // segment starts at 43 whatever the parser consumed.
        int nextPosition = buffer.getPosition() + segmentSize;
        Cue cue;
        // When the declared size reaches past limit(), the buffer is set to position and no segment is
        // decoded.
        if (nextPosition > position) {
            // Moving to the limit leaves no bytes, so the loop in decode stops.
            buffer.setPosition(position);
            return null;
        } else {
            // Types 20, 21 and 22 only update state; unknown types are skipped by their size.
            switch (segmentType) {
                case 20:
                    DecodeState.readPaletteSegment(state, buffer, segmentSize);
                    cue = null;
                    break;
                case 21:
                    DecodeState.readObjectSegment(state, buffer, segmentSize);
                    cue = null;
                    break;
                case 22:
                    DecodeState.readPresentationSegment(state, buffer, segmentSize);
                    cue = null;
                    break;
                case 128:
                    // The end segment builds from whatever state has been collected and then
                    // clears it, so the next display set starts empty.
                    cue = state.buildCue();
                    state.reset();
                    break;
                default:
                    cue = null;
                    break;
            }
        }

        // Jumping to nextPosition skips any payload bytes the parser left unread, keeping the next
        // header aligned.
        buffer.setPosition(nextPosition);
        return cue;
    }

    /**
     * Accumulates one display set: canvas size and window position from the presentation segment,
     * the object bitmap size and run-length data, and a 256-entry ARGB palette.
     */
    public static final class DecodeState {
        public int videoWidth;
        public int videoHeight;
        public int windowX;
        public int windowY;
        public int objectWidth;
        public int objectHeight;
        public final ParsableByteArray objectData;
        public final int[] colors;
        /**
         * Set by a palette segment; reset() clears it but not colors, so old entries need a new
         * palette segment before buildCue will use them.
         */
        public boolean hasPalette;

        public DecodeState() {
            this.objectData = new ParsableByteArray();
            this.colors = new int[256];
        }

        /**
         * The three static helpers only forward to the instance parsers.
         */
        public static void readPaletteSegment(DecodeState state, ParsableByteArray buffer, int segmentSize) {
            state.parsePaletteSegment(buffer, segmentSize);
        }

        public static void readObjectSegment(DecodeState state, ParsableByteArray buffer, int segmentSize) {
            state.parseObjectSegment(buffer, segmentSize);
        }

        public static void readPresentationSegment(DecodeState state, ParsableByteArray buffer, int segmentSize) {
            state.parsePresentationSegment(buffer, segmentSize);
        }

        public Cue buildCue() {
            // No cue is built unless both sizes are set, a palette was read, and the object data
            // is non-empty with getPosition() equal to limit().
            if (this.videoWidth != 0 && this.videoHeight != 0 && this.objectWidth != 0 && this.objectHeight != 0 && this.objectData.limit() != 0 && this.objectData.getPosition() == this.objectData.limit() && this.hasPalette) {
                // Rewinds to read the run-length data from the start; the fill position served
                // only as the completeness check.
                this.objectData.setPosition(0);
                int[] pixels = new int[this.objectWidth * this.objectHeight];

                int pixelIndex;
                // Each step consumes one code and advances pixelIndex by zero, one or a run; rows
                // are not tracked, so pixels fill left to right, top to bottom.
                for(pixelIndex = 0; pixelIndex < pixels.length; ) {
                    int colorIndex = this.objectData.readUnsignedByte();
                    int colorValue;
                    int runLength;
                    // A non-zero byte paints one pixel with that palette entry; colorValue briefly
                    // holds the next index here.
                    if (colorIndex != 0) {
                        colorValue = pixelIndex + 1;
                        pixels[pixelIndex] = this.colors[colorIndex];
                        pixelIndex = colorValue;
                    } else {
                        // After a zero byte, a second zero advances no pixels and is simply
                        // consumed.
                        colorIndex = this.objectData.readUnsignedByte();
                        if (colorIndex != 0) {
                            // Bit 0x40 selects a 6-bit or a 14-bit run length, and bit 0x80
                            // selects a palette colour from an extra byte or the value 0. Example:
                            // 00 C1 2C 07 gives a run of (0x01 << 8) | 0x2C = 300 pixels of
                            // colors[7].
                            if ((colorIndex & 0x40) == 0) {
                                runLength = colorIndex & 0x3F;
                            } else {
                                runLength = (colorIndex & 0x3F) << 8 | this.objectData.readUnsignedByte();
                            }

                            if ((colorIndex & 0x80) == 0) {
                                colorValue = 0;
                            } else {
                                colorValue = this.colors[this.objectData.readUnsignedByte()];
                            }

                            // Runs are clipped to the bitmap size, so an excess length stops at
                            // the end of the pixel array.
                            int runEnd = Math.min(pixelIndex + runLength, pixels.length);
                            Arrays.fill(pixels, pixelIndex, runEnd, colorValue);
                            pixelIndex = runEnd;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(pixels, this.objectWidth, this.objectHeight, Bitmap.Config.ARGB_8888);
                // Position, line, size and bitmap height are fractions of the canvas; for example
                // windowX 480 on a 1920-wide canvas gives position 0.25. Anchor and line type 0
                // are Media3's start anchor and fraction line type.
                return (new Cue.Builder()).setBitmap(bitmap).setPosition((float)this.windowX / (float)this.videoWidth).setPositionAnchor(0).setLine((float)this.windowY / (float)this.videoHeight, 0).setLineAnchor(0).setSize((float)this.objectWidth / (float)this.videoWidth).setBitmapHeight((float)this.objectHeight / (float)this.videoHeight).build();
            } else {
                return null;
            }
        }

        /**
         * Clears everything except colors; objectData.reset(0) empties the object buffer.
         */
        public void reset() {
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.windowX = 0;
            this.windowY = 0;
            this.objectWidth = 0;
            this.objectHeight = 0;
            this.objectData.reset(0);
            this.hasPalette = false;
        }

        /**
         * Object data may be split across segments; the first fragment sizes objectData and later
         * fragments append until its position reaches its limit.
         */
        public final void parseObjectSegment(ParsableByteArray buffer, int segmentSize) {
            if (segmentSize < 4) {
                return;
            }

            // Skips three bytes, then reads the flags byte whose 0x80 bit marks the first
            // fragment.
            buffer.skipBytes(3);
            boolean isFirstFragment = (buffer.readUnsignedByte() & 0x80) != 0;
            int remaining = segmentSize - 4;
            if (isFirstFragment) {
                // The first fragment needs seven more bytes: a three-byte data length, then width
                // and height.
                if (remaining < 7) {
                    return;
                }

                int dataLength = buffer.readUnsignedInt24();
                if (dataLength < 4) {
                    return;
                }

                this.objectWidth = buffer.readUnsignedShort();
                this.objectHeight = buffer.readUnsignedShort();
                // The declared length counts the four width and height bytes, so 1004 leaves room
                // for 1000 bytes of run-length data.
                this.objectData.reset(dataLength - 4);
                remaining -= 7;
            }

            int position = this.objectData.getPosition();
            int limit = this.objectData.limit();
            // Copies only what fits; bytes beyond the declared length are left for decodeSegment
            // to skip.
            if (position < limit && remaining > 0) {
                int bytesToRead = Math.min(remaining, limit - position);
                buffer.readBytes(this.objectData.getData(), position, bytesToRead);
                this.objectData.setPosition(position + bytesToRead);
            }
        }

        /**
         * Clears all 256 entries before filling the listed ones, so indices not listed stay 0,
         * which is fully transparent.
         */
        public final void parsePaletteSegment(ParsableByteArray buffer, int segmentSize) {

            // Only sizes of two header bytes plus whole five-byte entries are accepted; example:
            // 12 gives 12 % 5 = 2 and 12 / 5 = 2 entries.
            if (segmentSize % 5 != 2) {
                return;
            }

            buffer.skipBytes(2);
            Arrays.fill(this.colors, 0);
            int entryCount = segmentSize / 5;

            for(int i = 0; i < entryCount; ++i) {
                // Each entry is an index followed by luma, the v and u chroma bytes, and alpha.
                int colorIndex = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int v = buffer.readUnsignedByte();
                int u = buffer.readUnsignedByte();
                int a = buffer.readUnsignedByte();
                // Converts to RGB with chroma centred on 128; example: y 128, v 128, u 128 and
                // alpha 255 give 0xFF808080, mid grey.
                double yd = (double)y;
                double vd = (double)(v - 128);
                double ud = (double)(u - 128);
                // Each channel is passed through Util.constrainValue with bounds 0 and 255 before packing.
                int red = Util.constrainValue((int)(yd + 1.402D * vd), 0, 255);
                int green = Util.constrainValue((int)(yd - 0.34414D * ud - 0.71414D * vd), 0, 255);
                int blue = Util.constrainValue((int)(yd + 1.772D * ud), 0, 255);
                // Packed as ARGB, the layout Bitmap.Config.ARGB_8888 takes in buildCue.
                this.colors[colorIndex] = a << 24 | red << 16 | green << 8 | blue;
            }

            this.hasPalette = true;
        }

        /**
         * Needs at least 19 bytes: canvas width and height, 11 skipped bytes, then window x and y;
         * shorter segments leave the fields as they were.
         */
        public final void parsePresentationSegment(ParsableByteArray buffer, int segmentSize) {
          if(segmentSize >= 19) {
             this.videoWidth = buffer.readUnsignedShort();
             this.videoHeight = buffer.readUnsignedShort();
             buffer.skipBytes(11);
             this.windowX = buffer.readUnsignedShort();
             this.windowY = buffer.readUnsignedShort();
          }
       }
     }
}
