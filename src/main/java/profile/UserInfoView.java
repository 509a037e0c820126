/*
 * View contract that UserInfoPresenter uses: it supplies the user id and activity, shows profile
 * data and dismisses a loading state.
 */
package profile;

import android.app.Activity;

import app.mvp2.BaseView;

import com.oblaria.httpclient.model.response.UserInfoResp;

public interface UserInfoView extends BaseView {

    String getUserId();

    void showUserInfo(UserInfoResp userInfoResp);

    void dismissLoading();

    Activity getActivity();

}
