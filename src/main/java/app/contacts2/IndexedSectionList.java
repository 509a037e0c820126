/*
 * Keeps contact rows as one flat list and also groups them into sections ordered by
 * PinyinIndexHelper. rebuildSections removes old letter headers and buckets rows by sort key. It
 * then sorts each bucket, prepends its header, records where each section starts, and rewrites the
 * flat list from the sections. sections, sectionIndexMap and sectionTitles describe the list only
 * as of the last rebuild, so rows added directly afterwards are not reflected until the next
 * rebuild.
 */
package app.contacts2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.ui.contact.ContactItem;
import app.ui.contact.LetterItem;
import pinyin.PinyinIndexHelper;

public class IndexedSectionList extends ArrayList<ListItem> {

    public LinkedList<IndexSection> sections = new LinkedList<>();
    public LinkedHashMap<String, Integer> sectionIndexMap = new LinkedHashMap<>();
    public String[] sectionTitles = new String[0];

    // Groups the items into sorted sections, each headed by a letter item, and rebuilds the flat list.
    public void rebuildSections() {
        // Headers from a previous rebuild are stripped first so they are not carried into the new
        // sections as ordinary rows.
        sections.clear();
        for (final ListIterator<ListItem> it = listIterator(); it.hasNext(); ) {
            final ListItem old = it.next();
            if (old instanceof LetterItem) {
                it.remove();
            }
        }

        final PinyinIndexHelper pih = new PinyinIndexHelper();
        for (final ListItem item : this) {
            final IndexSection section = new IndexSection(item.getSortKey());
            // sections is kept in key order, so the binary search either finds the existing bucket
            // or returns a negative value encoding the insertion point.
            int index = Collections.binarySearch(sections, section, new Comparator<IndexSection>() {
                @Override
                public int compare(IndexSection o1, IndexSection o2) {
                    return pih.compare(o1.getKey(), o2.getKey());
                }
            });
            if (index >= 0) {
                sections.get(index).add(item);
            } else {
                section.add(item);
                // A negative index -(p)-1 decodes to insertion point p; for example, -3 inserts at
                // 2, which keeps sections sorted.
                sections.add(-index - 1, section);
            }
        }

        sectionIndexMap.clear();
        final List<String> sectionTitles = new ArrayList<>();
        int sectionStart = 0;
        for (final IndexSection section : sections) {
            final String key = section.getKey();
            // setTitleAndStart has already added the header when section.size() is read below, so
            // offsets count headers; a header plus 2 rows makes the next section start at 3.
            section.setTitleAndStart(pih.toSectionTitle(key), sectionStart);
            sectionIndexMap.put(key, sectionStart);
            // A null key still gets a section and a map entry but no index title.
            if (key != null) {
                sectionTitles.add(key);
            }
            sectionStart += section.size();
        }
        this.sectionTitles = sectionTitles.toArray(new String[0]);

        clear();
        for (final IndexSection section : sections) {
            int itemSize = section.size();
            for (int i = 0; i < itemSize; i++) {
                ListItem item = section.get(i);
                // Only the last row of each section is marked selected, and every other contact
                // row is cleared.
                if (item instanceof ContactItem) {
                    ((ContactItem) item).setSelected(i == itemSize -1);
                }
                add(item);
            }
        }
    }

    @Override
    public IndexedSectionList clone() {
        // super.clone copies the flat list shallowly; the lines below give the clone its own
        // sections list, map and titles array, while the IndexSection objects and rows stay
        // shared.
        final IndexedSectionList clone = (IndexedSectionList) super.clone();
        clone.sections = (LinkedList<IndexSection>) this.sections.clone();
        clone.sectionIndexMap = (LinkedHashMap<String, Integer>) sectionIndexMap.clone();
        clone.sectionTitles = sectionTitles.clone();
        return clone;
    }

    public String[] getSectionTitles() {
        return sectionTitles;
    }

    public Map<String, Integer> getSectionIndexMap() {
        return sectionIndexMap;
    }
}
