/*
 * Abstract presenter base for share screens, built on a ShareBaseModel and created without a view.
 */
package app.sharebase;

import app.mvp2.BasePresenter;

import app.mvp2.BaseView;

public abstract class ShareBasePresenter extends BasePresenter<ShareBaseModel, BaseView>{

    public ShareBasePresenter(ShareBaseModel model) {
        super(model, null,false);
    }
}
