/*
 * Abstract presenter that ties a UserInfoSource model to a UserInfoView through BasePresenter.
 */
package call.userinfo;

import app.mvp2.BasePresenter;

//逻辑
public abstract class UserInfoPresenter extends BasePresenter<UserInfoSource, UserInfoView> {

    public UserInfoPresenter(UserInfoSource model, UserInfoView view, boolean isEventBusRegister) {
        super(model, view, isEventBusRegister);
    }
}
