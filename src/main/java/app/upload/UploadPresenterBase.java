/*
 * Binds BasePresenter to the upload model and view types, passing model and view through.
 */
package app.upload;

import app.mvp2.BasePresenter;

public abstract class UploadPresenterBase extends BasePresenter<UploadModelBase, UploadView> {

    public UploadPresenterBase(UploadModelBase model, UploadView view) {
        super(model, view);
    }
}
