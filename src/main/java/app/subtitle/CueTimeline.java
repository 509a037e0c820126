/*
 * Indexes timed subtitle cues so a media3 player can ask which cues show at a given time and when
 * the next change comes. The constructor stores each cue's start and end as a pair in timeRanges
 * and keeps a sorted copy of all these times in sortedTimes. The event-time methods read
 * sortedTimes, while getCues scans the pairs for active cues and stacks the unpositioned ones at
 * the bottom.
 */
package app.subtitle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements Subtitle {
    public final List<TimedCue> cues;
    public final long[] timeRanges;
    public final long[] sortedTimes;

    /**
     * @param cues The cues to include in the index. May be in any order.
     */
    public CueTimeline(List<TimedCue> cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        // Cue i's start and end sit at 2i and 2i+1; for example, cues [0,5) and [2,8) give
        // {0,5,2,8}, which sorts to {0,2,5,8}.
        timeRanges = new long[2 * cues.size()];
        for (int cueIndex = 0; cueIndex < cues.size(); cueIndex++) {
            TimedCue cue = cues.get(cueIndex);
            int arrayIndex = cueIndex * 2;
            timeRanges[arrayIndex] = cue.start;
            timeRanges[arrayIndex + 1] = cue.end;
        }
        sortedTimes = Arrays.copyOf(timeRanges, timeRanges.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Finds the first sorted time strictly after timeUs; with {0,2,5,8}, time 5 gives index 3,
        // and any time from 8 on gives -1.
        int index = Util.binarySearchCeil(sortedTimes, timeUs, false, false);
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> cuesAtTimeUs = new ArrayList<>();
        // Cues without a line position are kept aside and added after sorting them by start time.
        List<TimedCue> bottomCuesAtTimeUs = new ArrayList<>();

        for (int i = 0; i < cues.size(); i++) {
            // The start is inclusive and the end exclusive, so at time 5 a cue ending at 5 is no
            // longer shown.
            if (timeRanges[i * 2] <= timeUs && timeUs < timeRanges[i * 2 + 1]) {
                TimedCue cue = cues.get(i);
                if (cue.cue.line == -3.4028235E38F) {
                    bottomCuesAtTimeUs.add(cue);
                } else {
                    cuesAtTimeUs.add(cue.cue);
                }
            }
        }

        Collections.sort(bottomCuesAtTimeUs, (o1, o2) -> Long.compare(o1.start, o2.start));
        for (int i = 0; i < bottomCuesAtTimeUs.size(); i++) {
            // Give each of these cues a line number counting upwards from -1.
            cuesAtTimeUs.add(bottomCuesAtTimeUs.get(i).cue.buildUpon().setLine(-1 - i, 1).build()
            );
        }

        return cuesAtTimeUs;
    }

    @Override
    public long getEventTime(int index) {
        // The index must lie within 0 to getEventTimeCount()-1.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return sortedTimes.length;
    }
}
