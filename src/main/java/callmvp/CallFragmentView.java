package callmvp;

import com.base.webrtc.webrtc.CallActivity;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.mvp2.BaseView;

/**
 * The call screen as CallPresenter drives it.
 */
public interface CallFragmentView extends BaseView {
    void closePage();

    void showUserInfo(UserInfoResp userInfoResp);

    /** Answered, the call is being set up. */
    void showConnecting();

    void showIncomingControls();

    void showConnectedControls();

    void updateDuration(long totalSeconds);

    CallActivity getCallActivity();
}
