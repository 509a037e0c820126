/*
 * Lets the presenter show the loaded user and reach the activity that the avatar picker needs.
 */
package profile;

import com.oblaria.httpclient.model.response.UserCurrResp;

import app.base.BaseActivity;
import app.mvp2.BaseView;

public interface CurrDetailView extends BaseView {
    void showUserInfo(UserCurrResp resp);

    BaseActivity getActivity();
}
