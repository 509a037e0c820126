package app.sectionload;

import android.os.AsyncTask;

import app.contacts2.IndexedSectionList;

/**
 * Sorts a contact list into its letter sections off the main thread, then hands it to the
 * listener unless the task was stopped meanwhile.
 */
public class SectionLoadTask extends AsyncTask<IndexedSectionList, Void, IndexedSectionList> {

    public final SectionLoadListener listener;
    public volatile boolean stopped;

    public SectionLoadTask(SectionLoadListener listener) {
        this.listener = listener;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    protected IndexedSectionList doInBackground(IndexedSectionList... lists) {
        IndexedSectionList list = lists[0];
        list.rebuildSections();
        return list;
    }

    @Override
    protected void onPostExecute(IndexedSectionList list) {
        if (!stopped && listener != null) {
            listener.onSectionsLoaded(list);
        }
    }
}
