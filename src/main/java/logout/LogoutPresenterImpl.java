/*
 * Sends a logout request tagged with this model and hands the server response to the caller's
 * callback.
 */
package logout;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.request.LogoutReq;

public class LogoutPresenterImpl extends LogoutPresenter {
    @Override
    public void logout(BaseResponseCallback<Void> callback) {
        LogoutReq logoutReq = new LogoutReq();
        logoutReq.setTag(this).post(callback);
    }
}
