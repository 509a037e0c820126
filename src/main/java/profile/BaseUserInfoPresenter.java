/*
 * Binds the generic presenter base to the user-info model type UserInfoSource and view type
 * UserInfoView.
 */
package profile;

import app.mvp2.BasePresenter;

public abstract class BaseUserInfoPresenter
        extends BasePresenter<UserInfoSource, UserInfoView> {
    public BaseUserInfoPresenter(UserInfoSource model, UserInfoView view) {
        super(model, view);
    }
}
