/*
 * Presenter base that always pairs a logout view with a new LogoutPresenterImpl model.
 */
package logout;

import app.mvp2.BasePresenter;

public abstract class LogoutPresenterBase extends BasePresenter<LogoutPresenter, LogoutView> {

    public LogoutPresenterBase(LogoutView view) {
        super(new LogoutPresenterImpl(), view);
    }
}
