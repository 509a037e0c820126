package call.userinfo;

import androidx.fragment.app.FragmentActivity;

import app.call4.CallRenderers;
import app.galvetra.IntPairData;
import app.res.ids.CallManager;

/**
 * Drives the audio call screen: the called user's info (CallUserInfoSource) and the call's state
 * (CallManager), as the incoming (showLoading) or in-call (hideLoading) layout.
 */
public class CallPresenter extends UserInfoPresenter implements CallManager.Observer {

    public CallPresenter(UserInfoView view) {
        super(new CallUserInfoSource(), view, false);
    }

    /** Places the call the screen was opened for and loads the called user's info. */
    public void start() {
        FragmentActivity activity = getView().getActivity();
        IntPairData request = getModel().getCallController(activity);
        if (request != null) {
            CallManager.getInstance().dial(request.getFirst(), request.getSecond());
        }
        getModel().fetchUserInfo(getModel().getUid(activity), getView());
    }

    public void setRenderers(CallRenderers renderers) {
        CallManager.getInstance().setRenderers(renderers);
    }

    /** Follows the call from now on. */
    public void init() {
        CallManager.getInstance().attach(this);
    }

    @Override
    public void onCallState(int state) {
        if (getView() == null) {
            return;
        }
        if (state == CallManager.IDLE) {
            getView().closePage();
        } else if (state == CallManager.RINGING) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }
    }

    @Override
    public void onCallDuration(long seconds) {
        if (getView() != null) {
            getView().showDuration(seconds);
        }
    }

    @Override
    public void detach() {
        CallManager.getInstance().detach(this);
        super.detach();
    }
}
