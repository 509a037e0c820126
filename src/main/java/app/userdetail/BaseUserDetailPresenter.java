/*
 * Base presenter for user detail screens, typed to a UserInfoLoader model and a UserDetailView
 * view.
 */
package app.userdetail;

import app.mvp2.BasePresenter;

public abstract class BaseUserDetailPresenter extends BasePresenter<UserInfoLoader, UserDetailView> {

    public BaseUserDetailPresenter(UserInfoLoader userInfoLoader, UserDetailView userDetailView) {
        super(userInfoLoader, userDetailView);
    }
}
