/*
 * Abstract BaseModel declaring two operations: post a request that delivers an Integer to a
 * callback, and load the sections of an IndexedSectionList for a listener.
 */
package app.applydata;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.contacts2.IndexedSectionList;
import app.sectionload.SectionLoadListener;

public abstract class ApplyDataContract extends BaseModel {

    public abstract void requestReadCache(BaseResponseCallback<Integer> callback);

    public abstract void executeTask(IndexedSectionList indexList, SectionLoadListener listener);
}
