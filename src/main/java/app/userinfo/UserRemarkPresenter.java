/*
 * Presents a user's profile with remark editing and friend removal. loadUserDetail fetches the
 * profile and the current user, storing the profile's remark name for the remark editor.
 * deleteFriend delegates to a FriendPresenter and closes the screen on success. detach tears down
 * both this presenter and that FriendPresenter.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.base.chat.feature.curr.modify.ModifyActivity;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.friend.FriendModel;
import app.friend.FriendPresenter;
import app.modify.ModifyType;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

public class UserRemarkPresenter extends UserInfoPresenterBase {

    /**
     * Set from the last loaded profile and handed to the remark editor; it stays null until
     * loadUserDetail succeeds.
     */
    public String remarkName;

    public UserRemarkPresenter(UserInfoView view) {
        super(new UserInfoRepoImpl(), view);
    }

    /**
     * The method reference defers the lookup, so the context is read from the view's activity each
     * time FriendPresenter asks, not when this field is set.
     */
    public final FriendPresenter friendPresenter = new FriendPresenter(this::getContext);

    private Context getContext() {
        return getView().getActivity();
    }

    @Override
    public void detach() {
        super.detach();
        friendPresenter.detach();
    }


    /**
     * The clicked view stays disabled until onFinished, which blocks repeat taps while the request
     * runs. The user id must be a decimal integer string, or Integer.parseInt throws before any
     * request is sent.
     */
    public void deleteFriend(final View view) {
        view.setEnabled(false);
        friendPresenter.deleteFriend(Integer.parseInt(getView().getUserId()), new FriendModel.Callback() {
            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                ToastHelper.showLong(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(String aid) {
                //关闭profile页面
                if (getView() != null) {
                    Activity activity = getView().getActivity();
                    // finish is skipped when the activity is already finishing or destroyed.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 打开备注名字修改界面
     *
     * @param context
     */
    public void openRemarkEditor(Context context, String remark) {
        // Opens the editor in user-remark mode with the caller's remark and the remark name stored
        // from the last profile load.
        ModifyActivity.start(context, ModifyType.USER_REMARK_NAME, remark , remarkName);
    }

    public void notifyRemarkChanged() {
        getView().onRemarkModified();
    }


    public static void assignRemarkName(UserRemarkPresenter presenter, String name) {
        presenter.remarkName = name;
    }


    /**
     * The two requests are started one after the other without waiting, so their callbacks may
     * arrive in either order.
     */
    public void loadUserDetail(){

        getModel().loadUserInfo(getView().getUserId(), new BaseModel.Callback<UserInfoResp>() {

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastHelper.showLong(errorMsg);
            }

            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                // The remark is stored before the view check, so it is kept even when the view is
                // already gone.
                assignRemarkName(UserRemarkPresenter.this, userInfoResp.remarkname);
                if (getView() != null) {
                    getView().showUserInfo(userInfoResp);
                }
            }
        });

        getModel().loadCurrUser(new BaseModel.Callback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp userCurrResp) {
                super.onSuccess(userCurrResp);
                if (getView() != null) {
                    getView().showCurrUser(userCurrResp);
                }
            }
        });
    }

}
