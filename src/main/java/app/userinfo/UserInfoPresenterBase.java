/*
 * Binds user-profile presenters to a UserInfoRepo model and a UserInfoView.
 */
package app.userinfo;

import app.mvp2.BasePresenter;

public abstract class UserInfoPresenterBase extends BasePresenter<UserInfoRepo, UserInfoView> {

    public UserInfoPresenterBase(UserInfoRepo model, UserInfoView view) {
        super(model, view);
    }
}
