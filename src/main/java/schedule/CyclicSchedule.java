/*
 * Maps time offsets onto a repeating pattern of intervals from an IntervalSource. getCycleLength
 * adds up the intervals once and caches the sum. Both nextOffset and indexAt fold an offset into
 * the current cycle with a modulo and then walk the intervals. Both return -1 if the cycle has
 * zero length, or if the offset lies beyond getCycleCount() cycles while that count is not 0.
 */
package schedule;

import interval.IntervalSource;

/**
 * 循环调度：一个周期的长度为所有时间片长度之和，
 * 循环次数为 0 时表示无限循环。
 */
public class CyclicSchedule implements IntervalSchedule {
    public final IntervalSource intervals;

    /**
     * The cachedLength.
     */
    public long cycleLength = -1;

    public CyclicSchedule(IntervalSource pattern) {
        this.intervals = pattern;
    }

    @Override
    public long nextOffset(long lastOffset) {
        long lastOffsets = 0L;

        if (getCycleLength() == 0) {
            return -1;
        }
        if (isUnbounded() || lastOffset / getCycleLength() < this.intervals.getCycleCount()) {
            // 当前周期内的偏移
            long mod = lastOffset % getCycleLength();
            // The test lastOffsets <= mod moves an offset that lies exactly on a boundary on to
            // the next boundary.
            for (int i = 0, count = this.intervals.getIntervalCount(); i < count && lastOffsets <= mod; i++) {
                // 遍历intervals列表,
                lastOffsets += this.intervals.getInterval(i);
            }
            // Example with intervals 10, 20, 30 (cycle 60) and lastOffset 75: mod is 15, and the
            // sums reach 10 and then 30, so the result is 75 + (30 - 15) = 90.
            return lastOffset + (lastOffsets - mod);
        }
        return -1; // 超出循环次数
    }

    @Override
    public int indexAt(long moment, long anchor) {
        int i;
        if (getCycleLength() == 0) {
            i = -1;
        } else if (isUnbounded() || moment / getCycleLength() < this.intervals.getCycleCount()) {
            // The anchor parameter is not used; only moment decides the slice.
            i = indexOfOffset(moment % getCycleLength());
        } else {
            i = -1;
        }
        return i;
    }

    public int indexOfOffset(long offset) {
        int i = 0;
        long mark = 0;
        do {
            // Example with intervals 10, 20, 30 and offset 15: mark becomes 10 and then 30, the
            // loop stops with i at 2, and slice 1 is returned.
            mark += this.intervals.getInterval(i++);
        } while (offset >= mark);
        return (i - 1);
    }

    public long getCycleLength() {
        // -1 means the sum has not been computed yet; a computed sum of 0 is cached too.
        if (this.cycleLength != -1) {
            return this.cycleLength;
        }
        this.cycleLength = 0;
        for (int i = 0, count = this.intervals.getIntervalCount(); i < count; i++) {
            this.cycleLength += this.intervals.getInterval(i);
        }
        return this.cycleLength;
    }

    public boolean isUnbounded() {
        return this.intervals.getCycleCount() == 0;
    }
}
