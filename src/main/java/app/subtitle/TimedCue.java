package app.subtitle;

import androidx.media3.common.text.Cue;

/**
 * A cue with the times it shows from (start) and up to (end).
 */
public final class TimedCue {
    public final Cue cue;
    public final long start;
    public final long end;

    public TimedCue(Cue cue, long start, long end) {
        this.cue = cue;
        this.start = start;
        this.end = end;
    }
}
