/*
 * Loads the profile for the view's user id through UserInfoApiSource and hands the result to the
 * view, keeping the remark name. A ContextHolder built around the view's activity is released in
 * detach.
 */
package profile;

import android.content.Context;

import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.response.UserInfoResp;

import widget.ContextHolder;

public class UserInfoPresenter extends BaseUserInfoPresenter{

    public String remarkName;
    public final ContextHolder contextHolder;

    public UserInfoPresenter(UserInfoView view) {
        super(new UserInfoApiSource(), view);
        // The lambda asks the view for its activity each time it runs and does not capture the
        // activity now.
        contextHolder = new ContextHolder(() -> getActivityContext());
    }

    private Context getActivityContext() {
        return getView().getActivity();
    }

    @Override
    public void detach() {
        super.detach();
        // The holder is released after the base detach has run.
        contextHolder.release();
    }

    public void closeView(){
        getView().dismissLoading();
    }

    public void loadUserInfo() {
        getModel().fetchUserInfo(getView().getUserId(), new BaseModel.Callback<UserInfoResp>(){
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                // Set before the view is updated, so remarkName is already current when
                // showUserInfo runs.
                remarkName = userInfoResp.remarkname;
                getView().showUserInfo(userInfoResp);
            }
            @Override
            public void onError(String error) {
                // The base error handling runs first, then the error text is shown in a long
                // toast.
                super.onError(error);
                ToastHelper.showLong(error);
            }
        });
    }


}
