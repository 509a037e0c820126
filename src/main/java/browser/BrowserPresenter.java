package browser;

import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;

/**
 * The simple browser: the page is loaded as soon as the screen has its views.
 */
public class BrowserPresenter extends BasePresenter<BaseModel, BrowserView> {

    public BrowserPresenter(BrowserView view) {
        super(null, view);
        view.loadPage();
    }
}
