/*
 * Presenter for the user detail screen. It loads the user through a NetUserInfoLoader and shows
 * the result. It also sends friend requests through a FriendController and reloads the screen's
 * detail afterwards. The controller is detached together with the presenter.
 */
package app.userdetail;

import android.app.Activity;
import android.view.View;

import app.friend.presenter.FriendController;
import app.friend.presenter.FriendPresenter;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

public class UserDetailPresenter extends BaseUserDetailPresenter {

    public final FriendController friendApi = new FriendController();

    public UserDetailPresenter(UserDetailView userDetailView) {
        super(new NetUserInfoLoader(), userDetailView);
    }

    @Override
    public void detach() {
        super.detach();
        friendApi.detach();
    }

    /**
     * Does nothing until the user info has loaded, since the id comes from the loaded record. The
     * tapped view stays disabled until the request completes, which blocks repeat taps.
     */
    public void addFriend(final View view) {
        String userId = getModel().getUserId();
        if (userId == null) {
            return;
        }
        view.setEnabled(false);

        friendApi.checkCurrentUserAndAdd(Integer.parseInt(userId), new FriendPresenter.FriendCallback() {
            @Override
            public void onAddSuccess(AddFriendResp resp) {
                // The toast says the friend was added.
                ToastHelper.showLong("好友添加成功");
                refreshDetail();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastHelper.showLong(errorMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();

                view.setEnabled(true);
            }

            @Override
            public void onApplySuccess(FriendApplyResp resp) {
                super.onApplySuccess(resp);
                // A null response means the friend was added directly; otherwise the toast says
                // the request was sent and awaits the other user's approval.
                if (resp == null) {
                    ToastHelper.showLong("好友添加成功");
                } else {
                    ToastHelper.showLong("好友申请成功，等待对方同意");
                }

                refreshDetail();
            }

            // Reloads through the hosting activity, which must be a UserDetailActivity or this
            // throws.
            public final void refreshDetail() {
                Activity activity = getView().getActivity();
                if (!(activity instanceof UserDetailActivity)) {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
                ((UserDetailActivity) activity).loadDetail();
            }
        }, getView().getActivity());
    }

    public void loadUserDetail() {
        if (getView() != null) {
            getView().showLoading();

            // The id to load comes from the view; the loader then keeps the loaded record, which
            // addFriend relies on.
            getModel().loadUserInfo(getView().getUserId(), new BaseModel.Callback<UserInfoResp>() {

                @Override
                public void onError(String message) {
                    super.onError(message);
                    // The view is checked again because the response arrives later and the view
                    // may be gone by then.
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    ToastHelper.showLong(message);
                }

                @Override
                public void onSuccess(UserInfoResp userInfoResp) {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showUserInfo(userInfoResp);
                    }
                }
            });
        }
    }
}
