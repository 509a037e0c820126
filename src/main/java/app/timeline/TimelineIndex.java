/*
 * Time index over a timeline source. It snapshots the source's time array at construction and
 * answers position lookups by binary search on it. Item lookups go back to the source with the
 * stored style, entry and label maps.
 */
package app.timeline;

import item.TimelineItem;
import search.SearchUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TimelineIndex implements index.TimeIndex {
    public final Map<String, TimelineEntry> entries;
    public final Map<String, String> labels;
    public final Map<String, TimelineStyle> styles;
    public final long[] times;
    public final TimelineSource source;

    public TimelineIndex(TimelineSource timelineSource, Map<String, TimelineStyle> map, Map<String, TimelineEntry> map2, Map<String, String> labelMap) {
        this.source = timelineSource;
        this.entries = map2;
        this.labels = labelMap;
        // A null style map becomes an empty map; a given map is wrapped read-only.
        this.styles = map != null ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        this.times = timelineSource.getTimes();
    }

    @Override // index.TimeIndex
    public int findIndex(long j) {
        int binarySearch = SearchUtil.binarySearch(this.times, j, false, false);
        // A search result at or past the array end means no slot fits, reported as -1.
        if (binarySearch >= this.times.length) {
            return -1;
        }
        return binarySearch;
    }

    @Override // index.TimeIndex
    public List<TimelineItem> getItems(long j) {
        return this.source.getTimeline(j, this.styles, this.entries, this.labels);
    }

    @Override // index.TimeIndex
    public long getTime(int i) {
        // There is no bounds check: i must lie in 0 to size()-1, or the array access throws.
        return this.times[i];
    }

    @Override // index.TimeIndex
    public int size() {
        return this.times.length;
    }
}
