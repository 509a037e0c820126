/*
 * Base for auth presenters; binds the given view to a new AuthPresenterImpl model.
 */
package app.auth;

import app.mvp2.BasePresenter;

/**
 * Curr description: 当前 App 鉴权相关的业务逻辑
 */
public abstract class AuthController extends BasePresenter<AuthPresenter, AuthView> {

    public AuthController(AuthView fragment) {
        super(new AuthPresenterImpl(), fragment);
    }


}
