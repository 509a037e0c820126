package app.sectionload;

import app.contacts2.IndexedSectionList;

/**
 * Hears the end of a SectionLoadTask, on the main thread.
 */
public interface SectionLoadListener {
    void onSectionsLoaded(IndexedSectionList list);
}
