/*
 * Abstract presenter binding a ShareCardBuilder model to a ShareCardView; the event-bus flag goes
 * straight to BasePresenter.
 */
package app.sharecard;

import app.mvp2.BasePresenter;

public abstract class ShareCardPresenter extends BasePresenter<ShareCardBuilder, ShareCardView> {
    public ShareCardPresenter(ShareCardBuilder model, ShareCardView view, boolean registerEventBus) {
        super(model, view, registerEventBus);
    }
}
