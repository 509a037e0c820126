/*
 * Exposes one decoded packet's cues as a subtitle with a single event at time 0, returning the
 * same list for every query time.
 */
package subtitle.pgs;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.Subtitle;

import java.util.List;

public final class PgsSubtitle implements Subtitle {
    public final List<Cue> cues;

    public PgsSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Returning -1 for every time means callers are never pointed to a later event.
        return -1;
    }

    @Override
    public int getEventTimeCount() {
        // One event, whose time getEventTime reports as 0 for any index.
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        return 0L;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // The time is ignored; the list passed to the constructor is returned as is.
        return this.cues;
    }
}
