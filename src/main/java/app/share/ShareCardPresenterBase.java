/*
 * Fixes BasePresenter to a ShareCardRequester model and a ShareCardView, passing all three
 * constructor arguments straight through.
 */
package app.share;

import app.mvp2.BasePresenter;

public abstract class ShareCardPresenterBase extends BasePresenter<ShareCardRequester, ShareCardView> {

    public ShareCardPresenterBase(ShareCardRequester request, ShareCardView view, boolean autoAttach) {
        super(request, view, autoAttach);
    }
}
