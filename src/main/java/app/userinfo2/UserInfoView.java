/*
 * Contract for the user detail screen: the loading state, the user id to load, and showing the
 * result.
 */
package app.userinfo2;

import android.app.Activity;

import app.mvp2.BaseView;

import com.oblaria.httpclient.model.response.UserInfoResp;

public interface UserInfoView extends BaseView {
    void showLoading();

    void hideLoading();

    String getUserId();

    void showUserInfo(UserInfoResp data);

    Activity getActivity();
}
