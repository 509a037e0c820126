/*
 * What the user detail presenter needs from its screen: the id to load, the host activity, the
 * loading state and a way to show the result.
 */
package app.userdetail;

import android.app.Activity;

import app.mvp2.BaseView;
import com.oblaria.httpclient.model.response.UserInfoResp;

public interface UserDetailView extends BaseView {

    String getUserId();

    void showUserInfo(UserInfoResp userInfoResp);

    Activity getActivity();

    void showLoading();

    void hideLoading();
}
