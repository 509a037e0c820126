package browser;

import app.mvp2.BaseView;

public interface BrowserView extends BaseView {
    /** Sets up the title bar and the WebView and loads the page the screen was started with. */
    void loadPage();
}
