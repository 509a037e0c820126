/*
 * Loads a user's details into the view and submits an apply request for that user. loadUserDetail
 * asks the network fetcher for the view's user id and toggles the loading state around the call.
 * submitApply sends the request through ApplyHelper and, on success, makes the host activity
 * reload its details. The helper gets its Context from the view's activity through a method
 * reference, and detach releases it after the base detach.
 */
package app.userinfo2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.apply.ApplyHelper;
import app.apply.ApplyModel;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.DealApplyResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

public class UserDetailPresenter extends UserInfoPresenterBase {

    public final ApplyHelper callHelper;

    public UserDetailPresenter(UserInfoView view) {
        super(new UserInfoNetFetcher(), view);
        // The method reference calls getContext whenever the helper asks for a Context, so the
        // activity is read at that moment rather than once here.
        callHelper = new ApplyHelper(this::getContext);
    }

    private Context getContext() {
        return getView().getActivity();
    }

    @Override public void detach() {
        super.detach();
        callHelper.release();
    }

    public void submitApply(String userId, String eid, View renewBtn) {
        // Stays disabled until onComplete re-enables it, which blocks repeat submissions while the
        // request is running.
        renewBtn.setEnabled(false);
        callHelper.dealApply(userId, eid, new ApplyModel.Callback() {
            @Override public void onError(String errorStr) {
                super.onError(errorStr);
                ToastHelper.showLong(errorStr);
            }

            @Override public void onComplete() {
                super.onComplete();
                renewBtn.setEnabled(true);
            }

            @Override public void onSuccess(DealApplyResp data) {
                refreshDetail();
            }

            // The host must be UserDetailActivity. Any other activity makes this throw
            // ClassCastException instead of refreshing.
            public final void refreshDetail() {
                Activity activity = getView().getActivity();
                if (activity instanceof UserDetailActivity) {
                    UserDetailActivity userInfoActivity = (UserDetailActivity) activity;
                    userInfoActivity.loadDetail();
                } else {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
            }
        });
    }

    public void loadUserDetail() {
        getView().showLoading();
        getModel().fetchUserInfo(getView().getUserId(), new BaseModel.Callback<UserInfoResp>() {
            @Override public void onError(String message) {
                super.onError(message);
                // The view may be gone before the response arrives, so it is checked before use.
                // The toast is shown either way.
                if (getView() != null) {
                    getView().hideLoading();
                }
                ToastHelper.showLong(message);
            }

            @Override public void onSuccess(UserInfoResp data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showUserInfo(data);
                }
            }
        });
    }
}
