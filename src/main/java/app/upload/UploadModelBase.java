/*
 * Abstract model base for uploads that passes the shared-prefs flag to BaseModel.
 */
package app.upload;

import app.mvp2.BaseModel;

public abstract class UploadModelBase extends BaseModel {

    public UploadModelBase(boolean isSharePrefs) {
        super(isSharePrefs);
    }
}
