/*
 * Loads the signed-in user for the Me tab. load sets up the view's rows and then calls reload,
 * which posts UserCurrReq and hands the answer to the view. load must run while a view is
 * attached, since it calls getView without a check.
 */
package userinfo;

import com.oblaria.httpclient.model.request.UserCurrReq;
import com.oblaria.httpclient.model.response.UserCurrResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * The "Me" tab: the signed-in user from /mytio/user/curr.tio_x. Requests are tagged with this
 * presenter, so detach cancels them.
 */
public class UserPresenter extends BasePresenter<BaseModel, UserView> {

    public UserPresenter(UserView view) {
        super(null, view);
    }

    public void load() {
        getView().initView();
        reload();
    }

    public void reload() {
        new UserCurrReq().setTag(this).post(new BaseResponseCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                // The view may be detached while the request runs. Failure still shows a toast,
                // since it needs no view.
                if (getView() != null) {
                    getView().showUserInfo(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }
}
