/*
 * View that receives the fetched registration configuration from its presenter.
 */
package app.login;

import app.mvp2.BaseView;
import com.oblaria.httpclient.model.response.RegisterConfigResp;

public interface RegisterConfigView extends BaseView {

    void onRegisterConfig(RegisterConfigResp resp);

}
