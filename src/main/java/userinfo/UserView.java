package userinfo;

import com.oblaria.httpclient.model.response.UserCurrResp;

import app.mvp2.BaseView;

public interface UserView extends BaseView {
    /** Sets up the page's rows once, before the user is loaded. */
    void initView();

    void showUserInfo(UserCurrResp resp);
}
