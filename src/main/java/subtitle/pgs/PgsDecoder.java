package subtitle.pgs;

import android.graphics.Bitmap;

import androidx.media3.extractor.text.SubtitleDecoderException;

import d3.c_2;

import h1.o0_2;
import h1.x_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class PgsDecoder extends d3.b_2 {

    public final x_2 inputBuffer;
    public final x_2 inflatedBuffer;
    public final DecodeState state;

    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.inputBuffer = new x_2();
        this.inflatedBuffer = new x_2();
        this.state = new DecodeState();
    }

    @Override
    public c_2 A(byte[] data, int size, boolean resetSubtitle) throws SubtitleDecoderException {
        // inflateIfNeeded may replace the buffer contents, so it must run before any segment is
        // read.
        this.inputBuffer.S(data, size);
        this.inflateIfNeeded(this.inputBuffer);
        // State is cleared per call, so no palette, object or window data carries over from an
        // earlier sample.
        this.state.reset();
        ArrayList cues = new ArrayList();

        // Segments are read until buffer.a() drops below 3. A segment that yields no cue adds
        // nothing to the list.
        while (this.inputBuffer.a() >= 3) {
            g1.b_2 cue = decodeSegment(this.inputBuffer, this.state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    public final void inflateIfNeeded(x_2 buffer) {
        // Inflation is only attempted when buffer.j() returns 120. If o0_2.x0 returns false, the
        // input buffer keeps its original bytes.
        if (buffer.a() > 0 && buffer.j() == 120) {
            // One Inflater is created on first use and reused for every later sample.
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }

            if (o0_2.x0(buffer, this.inflatedBuffer, this.inflater)) {
                buffer.S(this.inflatedBuffer.e(), this.inflatedBuffer.g());
            }
        }
    }

    public static g1.b_2 decodeSegment(x_2 buffer, DecodeState state) {
        int position = buffer.g();
        int segmentType = buffer.H();
        int segmentSize = buffer.N();
        int nextPosition = buffer.f() + segmentSize;
        g1.b_2 cue;
        // When the declared size reaches past g(), the buffer is set to position and no segment is
        // decoded.
        if (nextPosition > position) {
            buffer.U(position);
            return null;
        } else {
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
                // Type 128 turns the accumulated state into a cue, then clears the state so the
                // next group of segments starts empty.
                case 128:
                    cue = state.buildCue();
                    state.reset();
                    break;
                // Unknown types are skipped whole, because the buffer still moves to nextPosition.
                default:
                    cue = null;
                    break;
            }
        }

        buffer.U(nextPosition);
        return cue;
    }

    public static final class DecodeState {
        public int videoWidth;
        public int videoHeight;
        public int windowX;
        public int windowY;
        public int objectWidth;
        public int objectHeight;
        public final x_2 objectData;
        public final int[] colors;
        public boolean hasPalette;

        public DecodeState() {
            this.objectData = new x_2();
            this.colors = new int[256];
        }

        public static void readPaletteSegment(DecodeState state, x_2 buffer, int segmentSize) {
            state.parsePaletteSegment(buffer, segmentSize);
        }

        public static void readObjectSegment(DecodeState state, x_2 buffer, int segmentSize) {
            state.parseObjectSegment(buffer, segmentSize);
        }

        public static void readPresentationSegment(DecodeState state, x_2 buffer, int segmentSize) {
            state.parsePresentationSegment(buffer, segmentSize);
        }

        public g1.b_2 buildCue() {
            // No cue is built unless both sizes are set, a palette was read, and the object data
            // is non-empty with f() equal to g().
            if (this.videoWidth != 0 && this.videoHeight != 0 && this.objectWidth != 0 && this.objectHeight != 0 && this.objectData.g() != 0 && this.objectData.f() == this.objectData.g() && this.hasPalette) {
                this.objectData.U(0);
                int[] pixels = new int[this.objectWidth * this.objectHeight];

                int pixelIndex;
                for(pixelIndex = 0; pixelIndex < pixels.length; ) {
                    int colorIndex = this.objectData.H();
                    int colorValue;
                    int runLength;
                    // A non-zero code is one pixel in that palette colour.
                    if (colorIndex != 0) {
                        colorValue = pixelIndex + 1;
                        pixels[pixelIndex] = this.colors[colorIndex];
                        pixelIndex = colorValue;
                    } else {
                        // After a zero, a zero flag adds no pixels. Otherwise bit 0x40 selects a
                        // two-byte length and bit 0x80 an explicit colour; without 0x80 the run
                        // uses 0. Example: 0, 0xC1, 0x00, 5 gives (1 << 8) | 0 = 256 pixels of
                        // colors[5].
                        colorIndex = this.objectData.H();
                        if (colorIndex != 0) {
                            if ((colorIndex & 0x40) == 0) {
                                runLength = colorIndex & 0x3F;
                            } else {
                                runLength = (colorIndex & 0x3F) << 8 | this.objectData.H();
                            }

                            if ((colorIndex & 0x80) == 0) {
                                colorValue = 0;
                            } else {
                                colorValue = this.colors[this.objectData.H()];
                            }

                            // Runs are clipped at pixels.length, so a run longer than the image
                            // cannot write past the array.
                            int runEnd = Math.min(pixelIndex + runLength, pixels.length);
                            Arrays.fill(pixels, pixelIndex, runEnd, colorValue);
                            pixelIndex = runEnd;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(pixels, this.objectWidth, this.objectHeight, Bitmap.Config.ARGB_8888);
                // Position and size are fractions of the video frame. Example: windowX 480 with
                // videoWidth 1920 gives 0.25.
                return (new g1.b_2.b_3()).f(bitmap).k((float)this.windowX / (float)this.videoWidth).l(0).h((float)this.windowY / (float)this.videoHeight, 0).i(0).n((float)this.objectWidth / (float)this.videoWidth).g((float)this.objectHeight / (float)this.videoHeight).a();
            } else {
                return null;
            }
        }

        public void reset() {
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.windowX = 0;
            this.windowY = 0;
            this.objectWidth = 0;
            this.objectHeight = 0;
            // hasPalette is cleared but colors is not, so a later cue needs a new palette segment
            // even if the table still holds entries.
            this.objectData.Q(0);
            this.hasPalette = false;
        }

        public final void parseObjectSegment(x_2 buffer, int segmentSize) {
            if (segmentSize < 4) {
                return;
            }

            buffer.V(3);
            // Bit 0x80 marks the fragment that carries the length and size. Other fragments only
            // append bytes.
            boolean isFirstFragment = (buffer.H() & 0x80) != 0;
            int remaining = segmentSize - 4;
            if (isFirstFragment) {
                if (remaining < 7) {
                    return;
                }

                int dataLength = buffer.K();
                // dataLength includes the four bytes read next for width and height, so the object
                // buffer gets dataLength - 4.
                if (dataLength < 4) {
                    return;
                }

                this.objectWidth = buffer.N();
                this.objectHeight = buffer.N();
                this.objectData.Q(dataLength - 4);
                remaining -= 7;
            }

            int position = this.objectData.f();
            int limit = this.objectData.g();
            if (position < limit && remaining > 0) {
                // The copy is capped by both the segment and the space left. Bytes beyond the
                // declared length are dropped, and the offset advances for the next fragment.
                int bytesToRead = Math.min(remaining, limit - position);
                buffer.l(this.objectData.e(), position, bytesToRead);
                this.objectData.U(position + bytesToRead);
            }
        }

        public final void parsePaletteSegment(x_2 buffer, int segmentSize) {

            // Two leading bytes are followed by 5-byte entries. Example: size 12 passes (12 % 5 ==
            // 2) and gives 12 / 5 = 2 entries.
            if (segmentSize % 5 != 2) {
                return;
            }

            buffer.V(2);
            // Indices not listed stay 0, which is fully transparent in ARGB_8888.
            Arrays.fill(this.colors, 0);
            int entryCount = segmentSize / 5;

            for(int i = 0; i < entryCount; ++i) {
                int colorIndex = buffer.H();
                int y = buffer.H();
                int v = buffer.H();
                int u = buffer.H();
                int a = buffer.H();
                double yd = (double)y;
                double vd = (double)(v - 128);
                double ud = (double)(u - 128);
                // Each channel is passed through o0_2.q with bounds 0 and 255 before packing.
                int red = o0_2.q((int)(yd + 1.402D * vd), 0, 255);
                int green = o0_2.q((int)(yd - 0.34414D * ud - 0.71414D * vd), 0, 255);
                int blue = o0_2.q((int)(yd + 1.772D * ud), 0, 255);
                // Packed as alpha, red, green, blue to match Bitmap.Config.ARGB_8888 in buildCue.
                this.colors[colorIndex] = a << 24 | red << 16 | green << 8 | blue;
            }

            this.hasPalette = true;
        }

        public final void parsePresentationSegment(x_2 buffer, int segmentSize) {
          // Shorter segments leave the previous size and window values unchanged. The 11 skipped
          // bytes lie between height and the window position.
          if(segmentSize >= 19) {
             this.videoWidth = buffer.N();
             this.videoHeight = buffer.N();
             buffer.V(11);
             this.windowX = buffer.N();
             this.windowY = buffer.N();
          }
       }
     }
}
