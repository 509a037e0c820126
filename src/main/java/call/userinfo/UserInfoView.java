/*
 * View contract for the user-info screen. CallUserInfoSource calls showUserInfo with a fetched
 * response, and the other methods control the page, call duration and loading display.
 */
package call.userinfo;

import androidx.fragment.app.FragmentActivity;

import app.mvp2.BaseView;
import com.oblaria.httpclient.model.response.UserInfoResp;

//页面
public interface UserInfoView extends BaseView {
    void closePage();

    void showDuration(long duration);

    void showUserInfo(UserInfoResp response);

    void showLoading();

    void hideLoading();

    FragmentActivity getActivity();
}
