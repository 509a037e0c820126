/*
 * Implements the model by posting an ApplyDataReq and by keeping one SectionLoadTask in loadTask.
 * executeTask and release both call cancelTask, so an earlier task is flagged stopped and
 * cancelled before it is replaced or the model is released.
 */
package app.applydata;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.ApplyDataReq;

import cache.CacheMode;
import app.http2.BaseResponseCallback;
import app.contacts2.IndexedSectionList;
import app.sectionload.SectionLoadListener;
import app.sectionload.SectionLoadTask;

public class ApplyDataImpl extends ApplyDataContract {
    public SectionLoadTask loadTask;

    @Override
    public void release() {
        super.release();
        cancelTask();
    }

    @Override
    public void requestReadCache(BaseResponseCallback<Integer> callback) {
        BaseReq<Integer> request = new ApplyDataReq();
        // The request is posted with cache mode REQUEST_FAILED_READ_CACHE, and its Integer result
        // goes straight to the caller's callback.
        request.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.setTag(this);
        request.post(callback);
    }

    @Override
    public void executeTask(IndexedSectionList indexList, SectionLoadListener listener) {
        // Stops the running task before loadTask is overwritten, so the newest task is the one a
        // later cancel can still reach.
        cancelTask();
        loadTask = new SectionLoadTask(listener);
        loadTask.execute(indexList);
    }


    public final void cancelTask() {
        // Does nothing before the first executeTask, while loadTask is null; the field is never
        // cleared, so a later call stops the same finished task again.
        if (loadTask != null) {
            loadTask.setStopped(true);
            loadTask.cancel(false);
        }
    }
}
