/*
 * Binds the generic presenter to the user-info fetcher and view types.
 */
package app.userinfo2;

import app.mvp2.BasePresenter;

public abstract class UserInfoPresenterBase extends BasePresenter<UserInfoFetcher, UserInfoView> {
    public UserInfoPresenterBase(UserInfoFetcher model, UserInfoView view) {
        super(model, view);
    }
}
