package app.userinfo;

import android.app.Activity;

import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.mvp2.BaseView;

/**
 * Implemented by the user profile screen.
 */
public interface UserInfoView extends BaseView {
    void showUserInfo(UserInfoResp userInfoResp);

    Activity getActivity();

    String getUserId();

    void onRemarkModified();

    void showCurrUser(UserCurrResp userCurrResp);
}
