package subtitle.pgs;

import d3.c_2;

import java.util.List;

public final class PgsSubtitle implements c_2 {
    public final List<g1.b_2> cues;

    public PgsSubtitle(List<g1.b_2> cues) {
        this.cues = cues;
    }

    /**
     * The query returns -1 for every time.
     */
    @Override
    public int a(long timeUs) {
        return -1;
    }

    @Override
    public int d() {
        // Always 1, and index returns 0.
        return 1;
    }

    @Override
    public long c(int index) {
        return 0L;
    }

    @Override
    public List<g1.b_2> b(long timeUs) {
        // Every time gets the same cue list.
        return this.cues;
    }
}
