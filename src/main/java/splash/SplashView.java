/*
 * Navigation calls the splash presenter makes, to login or home.
 */
package splash;

import app.mvp2.BaseView;

public interface SplashView extends BaseView {
    void toLogin();

    void toMain();
}
